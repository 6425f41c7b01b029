/*
 * Base of built-in script functions; ValueRegistry only invokes values of this type.
 */
package app.measurement;

import app.script.EvaluationContext;

import java.util.List;

/** A script function; its value is its name. */
public abstract class LevelFragment extends Value {
    public final String functionName;

    public LevelFragment(String name) {
        // The name is the wrapped value, so a function's stringValue is its name, for example
        // "require".
        super(name);
        this.functionName = name;
    }

    /** Runs the function; it evaluates the arguments it needs through the context. */
    public abstract Value call(EvaluationContext evaluationContext, List<Value> arguments);
}

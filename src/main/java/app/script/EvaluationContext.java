/*
 * Forms nested scopes for script evaluation: each scope maps names to values, lookups walk up
 * through the parents, and call values go to the shared ValueRegistry.
 */
package app.script;

import app.measurement.CallableValue;
import app.measurement.FunctionValue;
import app.measurement.Value;

import java.util.HashMap;
import java.util.Map;

/** A scope of named values; names not defined here are looked up in parent. */
public final class EvaluationContext {
    public final EvaluationContext parent;
    public final ValueRegistry registry;
    /**
     * Each scope has its own map, so define in a child shadows the parent without changing it.
     */
    public final Map<String, Value> values = new HashMap<>();

    public EvaluationContext(EvaluationContext parent, ValueRegistry registry) {
        this.parent = parent;
        this.registry = registry;
    }

    public void define(String name, Value value) {
        values.put(name, value);
    }

    /** The value defined under name here or in a parent; IllegalArgumentException if there is none. */
    public Value resolve(String name) {
        for (EvaluationContext context = this; context != null; context = context.parent) {
            // Uses containsKey rather than get, so a name defined as null stops the search and
            // returns null.
            if (context.values.containsKey(name)) {
                return context.values.get(name);
            }
        }
        throw new IllegalArgumentException(name + " is not defined");
    }

    /** Evaluates value: the result of a call, else value itself. */
    public Value resolve(Value value) {
        if (value instanceof FunctionValue || value instanceof CallableValue) {
            // Evaluates only one level; the function's result comes back as is.
            return registry.invoke(this, value);
        }
        return value;
    }

    public EvaluationContext createChild() {
        // The child shares the registry and sees all names of this scope.
        return new EvaluationContext(this, registry);
    }
}

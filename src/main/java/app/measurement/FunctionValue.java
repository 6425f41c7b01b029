/*
 * Represents a call of a function found by name in the scope chain.
 */
package app.measurement;

import java.util.List;

/** A call of the function defined under name, with unevaluated arguments. */
public final class FunctionValue extends Value {
    public final String name;
    public final List<Value> arguments;

    public FunctionValue(String name, List<Value> arguments) {
        // The name is also the wrapped value, so error messages show it.
        super(name);
        this.name = name;
        this.arguments = arguments;
    }
}

/*
 * Represents a call whose function is given by an expression rather than a name; ValueRegistry
 * evaluates callee to find it.
 */
package app.measurement;

import java.util.List;

/** A call of the function that callee evaluates to, with unevaluated arguments. */
public final class CallableValue extends Value {
    public final Value callee;
    public final List<Value> arguments;

    public CallableValue(Value callee, List<Value> arguments) {
        // Takes the callee's wrapped value as its own, so stringValue shows the callee's text.
        super(callee.value);
        this.callee = callee;
        this.arguments = arguments;
    }
}

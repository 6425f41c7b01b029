/*
 * Executes call values by finding the function they refer to and handing it the unevaluated
 * arguments.
 */
package app.script;

import app.measurement.CallableValue;
import app.measurement.FunctionValue;
import app.measurement.LevelFragment;
import app.measurement.Value;

import java.util.List;

/** Runs call values. */
public final class ValueRegistry {
    /**
     * Calls the function that call names (FunctionValue) or evaluates to (CallableValue) with its
     * arguments; IllegalArgumentException if that is no function.
     */
    public Value invoke(EvaluationContext evaluationContext, Value call) {
        Value function;
        List<Value> arguments;
        if (call instanceof FunctionValue) {
            // Looks the name up through the scope chain; an undefined name throws
            // IllegalArgumentException from resolve.
            function = evaluationContext.resolve(((FunctionValue) call).name);
            arguments = ((FunctionValue) call).arguments;
        } else {
            // The callee is itself resolved, so a nested call runs first, and its result must be a
            // function.
            function = evaluationContext.resolve(((CallableValue) call).callee);
            arguments = ((CallableValue) call).arguments;
        }
        if (!(function instanceof LevelFragment)) {
            throw new IllegalArgumentException(call.stringValue() + " is not a function");
        }
        // Arguments go unevaluated; the function resolves those it needs, as RequireFunction does.
        return ((LevelFragment) function).call(evaluationContext, arguments);
    }
}

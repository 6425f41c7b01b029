/*
 * Implements require, looking up module providers in a LimitedMap.
 */
package app.measurement;

import app.script.EvaluationContext;
import app.script.LimitedMap;
import app.support.ScriptUtils;

import java.util.List;

/** require(name): returns the module function registered under name. */
public final class RequireFunction extends LevelFragment {
    public final LimitedMap modules;

    public RequireFunction(LimitedMap modules) {
        super("require");
        this.modules = modules;
    }

    @Override
    public final Value call(EvaluationContext evaluationContext, List<Value> arguments) {
        ScriptUtils.checkArgs(this.functionName, 1, arguments);
        // The argument is evaluated first, so it may itself be a call; a number such as 2.0
        // becomes "2", and unknown names make LimitedMap throw.
        return modules.get(evaluationContext.resolve(arguments.get(0)).stringValue());
    }
}

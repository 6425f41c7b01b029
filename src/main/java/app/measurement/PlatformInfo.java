/*
 * Implements internal.platform, which always returns "android".
 */
package app.measurement;

import app.script.EvaluationContext;
import app.support.ScriptUtils;

import java.util.List;

/** internal.platform(): the name of the platform the script runs on. */
public final class PlatformInfo extends LevelFragment {
    public PlatformInfo() {
        super("internal.platform");
    }

    @Override
    public final Value call(EvaluationContext evaluationContext, List<Value> arguments) {
        // Any argument makes it throw; for example, one argument gives "internal.platform requires
        // 0 parameters, got 1".
        ScriptUtils.checkArgs(this.functionName, 0, arguments);
        return new StringToken("android");
    }
}

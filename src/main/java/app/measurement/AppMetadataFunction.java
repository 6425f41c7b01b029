/*
 * Script function registered as internal.appMetadata; it ignores its arguments and returns the
 * converted result of a supplied callable.
 */
package app.measurement;

import app.script.EvaluationContext;
import app.script.ValueConverter;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction extends LevelFragment {
    public final Callable<Object> valueSource;

    public AppMetadataFunction(Callable callable) {
        super("internal.appMetadata");
        this.valueSource = callable;
    }

    @Override
    public final Value call(EvaluationContext evaluationContext, List<Value> list) {
        // The callable runs on every call, and any exception it throws yields UNDEFINED instead of
        // propagating.
        try {
            return ValueConverter.fromObject(this.valueSource.call());
        } catch (Exception e) {
            return Value.UNDEFINED;
        }
    }
}

/*
 * Holds the statement count as a script function: validate raises it, and a script call reads it.
 */
package app.measurement;

import app.script.EvaluationContext;

import java.util.List;

/** runtime.counter: statements run so far (ScriptUtils.validate counts them); calling it returns the count. */
public final class CounterFunction extends LevelFragment {
    public double count;

    public CounterFunction(double count) {
        super("runtime.counter");
        this.count = count;
    }

    @Override
    public final Value call(EvaluationContext evaluationContext, List<Value> arguments) {
        // Arguments are ignored; the count comes back as a Double value, so 42.0 prints as "42".
        return new Value(count);
    }
}

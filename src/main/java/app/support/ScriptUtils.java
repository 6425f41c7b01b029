/*
 * Provides the statement counting, argument checks and conversions used by script functions.
 */
package app.support;

import app.measurement.CounterFunction;
import app.measurement.MapValue;
import app.measurement.Value;
import app.script.EvaluationContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers for script functions and the runner. */
public final class ScriptUtils {
    /** Statements one runtime.counter allows. */
    public static final int MAX_STATEMENTS = 1000000;

    /** Counts one statement on runtime.counter; IllegalStateException past MAX_STATEMENTS. */
    public static void validate(EvaluationContext evaluationContext) {
        // Throws if no runtime.counter is defined in the scope chain, and throws
        // ClassCastException if it is some other value.
        CounterFunction counter = (CounterFunction) evaluationContext.resolve("runtime.counter");
        // Increments before comparing and keeps the raised count even when it throws; 1000000
        // passes, and the next statement reaches 1000001 and throws.
        if (++counter.count > MAX_STATEMENTS) {
            throw new IllegalStateException("Statements allowed exceeded");
        }
    }

    /** IllegalArgumentException unless there are count arguments. */
    public static void checkArgs(String name, int count, List<Value> arguments) {
        if (arguments.size() != count) {
            throw new IllegalArgumentException(name + " requires " + count + " parameters, got " + arguments.size());
        }
    }

    /** Truncates toward zero; NaN gives 0. */
    public static long toLong(double value) {
        // Java narrowing also clamps out-of-range values, so -2.7 gives -2 and 1e30 gives
        // Long.MAX_VALUE.
        return (long) value;
    }

    /** The entries as plain Java values, nested maps included. */
    public static Map<String, Object> toMap(MapValue mapValue) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Value> entry : mapValue.entries.entrySet()) {
            Value value = entry.getValue();
            // Undefined entries become null and text stays a String; only nested MapValues are
            // unwrapped further.
            map.put(entry.getKey(), value instanceof MapValue ? toMap((MapValue) value) : value.value);
        }
        return map;
    }
}

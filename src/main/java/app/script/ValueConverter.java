/*
 * Builds script values from parsed nodes and plain Java objects, recursively. Calls become call
 * values but are not run; EvaluationContext and ValueRegistry evaluate them later.
 */
package app.script;

import app.measurement.CallableValue;
import app.measurement.FunctionValue;
import app.measurement.MapValue;
import app.measurement.Node;
import app.measurement.StringToken;
import app.measurement.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Turns script nodes and Java objects into values. */
public final class ValueConverter {
    /** A literal node gives its value, a call node a FunctionValue or CallableValue. */
    public static Value convert(Node node) {
        if (node.arguments == null) {
            return fromObject(node.value);
        }
        List<Value> arguments = new ArrayList<>();
        // Arguments are converted depth-first and keep their order.
        for (Node argument : node.arguments) {
            arguments.add(convert(argument));
        }
        if (node.value instanceof Node) {
            // The target node is converted too, so a nested call target becomes a call value for
            // ValueRegistry to evaluate.
            return new CallableValue(convert((Node) node.value), arguments);
        }
        // Any other target is cast to String, so a target that is not a String throws
        // ClassCastException.
        return new FunctionValue((String) node.value, arguments);
    }

    /** Converts null, a String, Number, Boolean or Map (keys as text); IllegalArgumentException for others. */
    public static Value fromObject(Object object) {
        if (object == null) {
            return Value.UNDEFINED;
        }
        if (object instanceof String) {
            return new StringToken((String) object);
        }
        if (object instanceof Number) {
            // Every number becomes a Double; for example, Integer 3 gives 3.0.
            return new Value(((Number) object).doubleValue());
        }
        if (object instanceof Boolean) {
            return new Value(object);
        }
        if (object instanceof Map) {
            Map<String, Value> entries = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                // Keys go through String.valueOf, so key 1 gives "1" and a null key gives "null";
                // values convert recursively, so a list inside throws.
                entries.put(String.valueOf(entry.getKey()), fromObject(entry.getValue()));
            }
            return new MapValue(entries);
        }
        throw new IllegalArgumentException("Invalid value type: " + object.getClass().getName());
    }
}

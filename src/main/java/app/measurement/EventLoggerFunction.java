/*
 * Script function registered as internal.eventLogger; it builds an Event from its three arguments,
 * appends it to the sink's entry list and returns UNDEFINED.
 */
package app.measurement;

import app.script.EvaluationContext;
import app.script.EventSink;
import app.support.ScriptUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventLoggerFunction extends LevelFragment {
    public final EventSink events;

    public EventLoggerFunction(EventSink eventSink) {
        super("internal.eventLogger");
        this.events = eventSink;
    }

    @Override
    public final Value call(EvaluationContext evaluationContext, List<Value> arguments) {
        Map resolved;
        // Checks the argument list against the expected count of three before any argument is
        // resolved.
        ScriptUtils.checkArgs(this.functionName, 3, arguments);
        String str = evaluationContext.resolve(arguments.get(0)).stringValue();
        // Each argument is resolved in the given context first; the second argument's number goes
        // through toLong and becomes the event timestamp.
        long fromLong = (long) ScriptUtils.toLong(evaluationContext.resolve(arguments.get(1)).numberValue());
        Value value = evaluationContext.resolve(arguments.get(2));
        // A third argument that is not a map, such as a string, yields an event with empty params
        // rather than an error.
        if (value instanceof MapValue) {
            resolved = ScriptUtils.toMap((MapValue) value);
        } else {
            resolved = new HashMap();
        }
        ((List) this.events.entries).add(new Event(str, fromLong, resolved));
        return Value.UNDEFINED;
    }
}

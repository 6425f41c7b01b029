/*
 * Runs small scripts made of Node trees through ScriptRunner and checks the built-in functions.
 * run() executes its nodes in the runner's child context. Modules offered to "require" live in
 * limitedMap.map as suppliers, while names defined in rootContext can be called directly. The
 * runtime.counter function counts the statements executed and carries that count across calls to
 * run() on the same runner.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.script.EventSink;
import app.support.ScriptUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class ScriptRunnerTest {
    private final ScriptRunner runner = new ScriptRunner();

    private Value run(Node... nodes) {
        return runner.execute(runner.childContext, nodes);
    }

    @Test
    public void requiredEventLoggerLogsEvents() {
        EventSink sink = new EventSink();
        // Registers a supplier, so each require of "internal.eventLogger" builds a logger that
        // writes into this sink.
        runner.limitedMap.map.put("internal.eventLogger", () -> new EventLoggerFunction(sink));
        Node logger = Node.call("require", Node.literal("internal.eventLogger"));
        run(Node.call(logger, Node.literal("level_end"), Node.literal(12.7), Node.literal(Collections.singletonMap("level", 3))),
                Node.call(logger, Node.literal("quit"), Node.literal("4"), Node.literal(null)));
        // The number 12.7 is cut to the timestamp 12 and the string "4" becomes 4. Map values come
        // out as doubles, so 3 turns into 3.0, and a null params argument stays null.
        assertEquals(Arrays.asList(new Event("level_end", 12, Collections.<String, Object>singletonMap("level", 3.0)),
                new Event("quit", 4, null)), sink.entries);
    }

    @Test
    public void counterCountsStatementsUpToTheLimit() {
        assertEquals("android", run(Node.call(Node.call("require", Node.literal("internal.platform")))).stringValue());
        run(Node.literal(1), Node.literal(2));
        // The count of 4 is the one statement of the first run, the two of the second and the
        // counter call itself.
        assertEquals(4.0, run(Node.call("runtime.counter")).numberValue(), 0);
        ((CounterFunction) runner.rootContext.resolve("runtime.counter")).count = ScriptUtils.MAX_STATEMENTS;
        // Once the count reaches ScriptUtils.MAX_STATEMENTS, the next statement throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(Node.literal(1)));
    }

    @Test
    public void badCallsThrow() {
        runner.rootContext.define("internal.eventLogger", new EventLoggerFunction(new EventSink()));
        // A logger called with one argument, a require of a module that was never registered, an
        // undefined name and a call on a plain number are all rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> run(Node.call("internal.eventLogger", Node.literal("x"))));
        assertThrows(IllegalArgumentException.class, () -> run(Node.call("require", Node.literal("missing"))));
        assertThrows(IllegalArgumentException.class, () -> run(Node.call("undefined")));
        assertThrows(IllegalArgumentException.class, () -> run(Node.call(Node.literal(1))));
    }

    @Test
    public void appMetadataConvertsSourceOrGivesUndefined() {
        List<Value> none = Collections.emptyList();
        // A map from the source becomes a MapValue with converted entries. A source that throws
        // IOException, or that returns something other than a map, gives Value.UNDEFINED.
        Value metadata = new AppMetadataFunction(() -> Collections.singletonMap("app", "demo")).call(runner.childContext, none);
        assertEquals("demo", ((MapValue) metadata).entries.get("app").stringValue());
        assertSame(Value.UNDEFINED, new AppMetadataFunction(() -> { throw new IOException(); }).call(runner.childContext, none));
        assertSame(Value.UNDEFINED, new AppMetadataFunction(Object::new).call(runner.childContext, none));
    }
}

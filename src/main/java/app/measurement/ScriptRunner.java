/*
 * Sets up a script environment with a root context, a child of it and a LimitedMap created with 4
 * that backs require, then evaluates nodes in a caller-supplied context.
 */
package app.measurement;

import app.script.EvaluationContext;
import app.script.LimitedMap;
import app.script.ValueConverter;
import app.script.ValueRegistry;
import app.support.ScriptUtils;

import java.util.Map;
import java.util.concurrent.Callable;

public final class ScriptRunner {
    public final ValueRegistry registry = new ValueRegistry();
    public final EvaluationContext rootContext = new EvaluationContext(null, registry);
    public final EvaluationContext childContext = rootContext.createChild();
    public final LimitedMap limitedMap = new LimitedMap(4);

    public ScriptRunner() {
        // require reads from limitedMap, so entries put into its map become reachable through it.
        // The internal.platform entry is a factory that creates a new PlatformInfo on each call.
        rootContext.define("require", new RequireFunction(limitedMap));
        Callable<Object> ScriptConstructor = PlatformInfo::new;
        Map lm_map = (Map) limitedMap.map;
        lm_map.put("internal.platform", ScriptConstructor);
        rootContext.define("runtime.counter", new CounterFunction(0.0));
    }

    /**
     * Converts each node and invokes function results in the given context.
     *
     * @return value of the final evaluated node if any, or {@link Value#UNDEFINED}
     */
    public Value execute(EvaluationContext childEvaluationContext, Node... nodes) {
        Value value = Value.UNDEFINED;
        for (Node node : nodes) {
            value = ValueConverter.convert(node);
            // Validation checks the root context after each node, not the context passed in. A
            // function or callable result is invoked in the passed context, and its result
            // replaces the value.
            ScriptUtils.validate(rootContext);
            if (value instanceof FunctionValue || value instanceof CallableValue) {
                value = registry.invoke(childEvaluationContext, value);
            }
        }
        return value;
    }
}

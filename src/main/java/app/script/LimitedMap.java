/*
 * Caches modules made by named providers, keeps only the most recently used ones, and remakes
 * evicted modules on demand.
 */
package app.script;

import app.measurement.Value;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Module providers by name (map), with the last limit modules made kept in cache. */
public final class LimitedMap {
    public final Map<String, Callable<Object>> map = new HashMap<>();
    public final Map<String, Value> cache;

    public LimitedMap(final int limit) {
        // With access order set to true, each get moves an entry to the newest end.
        cache = new LinkedHashMap<String, Value>(limit, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Value> eldest) {
                // For example, with limit 2, caching a and b, then reading a and caching c, evicts
                // b.
                return size() > limit;
            }
        };
    }

    /**
     * The cached module name, else the one its provider makes; IllegalArgumentException for an
     * unknown name, IllegalStateException if the provider fails.
     */
    public Value get(String name) {
        Value module = cache.get(name);
        // A provider that returns null is called again on every get, because null reads as a miss.
        if (module == null) {
            Callable<Object> provider = map.get(name);
            if (provider == null) {
                throw new IllegalArgumentException("Cannot find module " + name);
            }
            try {
                // A result that is not a Value fails the cast inside the try and is also reported
                // as IllegalStateException.
                module = (Value) provider.call();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot make module " + name, e);
            }
            cache.put(name, module);
        }
        return module;
    }
}

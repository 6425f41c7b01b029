/*
 * Exposes three independent boolean state queries for a configuration.
 */
package app.measurement;

public interface ConfigFlags {
    boolean isActive();

    boolean isEnabled();

    boolean isReady();
}

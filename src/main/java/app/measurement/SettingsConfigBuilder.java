/*
 * Holds a new SettingsConfig; the Void parameter accepts only null.
 */
package app.measurement;

/** Builds a SettingsConfig: holds the message being built. */
public final class SettingsConfigBuilder {
    public final SettingsConfig instance = new SettingsConfig();

    public SettingsConfigBuilder(Void unused) {
    }
}

package app.measurement;

/** The built-in configuration values. */
public final class DefaultConfigValues implements ConfigValues {
}

package app.measurement;

/** Configuration values of the measurement. */
public interface ConfigValues {
}

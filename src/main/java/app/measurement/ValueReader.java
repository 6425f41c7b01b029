package app.measurement;

/** Reads a named value. */
public interface ValueReader {
    /** The value, or null if there is none or it cannot be read. */
    String getValue(String name);
}

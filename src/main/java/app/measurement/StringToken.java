/*
 * Marks a value as text, as made by ValueConverter or internal.platform.
 */
package app.measurement;

/** A script string. */
public final class StringToken extends Value {
    public StringToken(String value) {
        super(value);
    }
}

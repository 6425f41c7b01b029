/*
 * Base of script values; subclasses mark functions, calls, text and maps.
 */
package app.measurement;

/** A script value wrapping a plain Java one: null (undefined), a Double, a Boolean, a String or a map. */
public class Value {
    public static final Value UNDEFINED = new Value(null);
    public final Object value;

    public Value(Object value) {
        this.value = value;
    }

    /** The value as text; whole numbers have no fraction. */
    public String stringValue() {
        if (value == null) {
            return "undefined";
        }
        if (value instanceof Double) {
            double number = (Double) value;
            // Whole doubles print without ".0", so 3.0 gives "3" and 2.5 gives "2.5"; NaN and
            // infinities fail this test and print as "NaN" and "Infinity".
            if (number == (long) number) {
                return Long.toString((long) number);
            }
        }
        return String.valueOf(value);
    }

    /** The value as a number: 1 or 0 for a boolean, NaN for undefined or text that is no number. */
    public Double numberValue() {
        if (value instanceof Double) {
            return (Double) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1.0 : 0.0;
        }
        try {
            // Other values are parsed as text, so "1e3" gives 1000.0 and a map gives NaN.
            return Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}

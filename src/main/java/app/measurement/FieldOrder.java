/*
 * Names the two orders RawMessageInfo can choose between.
 */
package app.measurement;

/** Order in which a message's fields are written. */
public enum FieldOrder {
    DECLARATION,
    NUMBER
}

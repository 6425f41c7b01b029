/*
 * Describes a message by its data bytes, flags and two field orders.
 */
package app.measurement;

public interface MessageInfo extends HasMessageInfo {
    ByteString getData();

    int getFlags();

    FieldOrder getFieldOrder();

    FieldOrder getFieldOrderAlt();
}

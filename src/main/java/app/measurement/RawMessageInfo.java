/*
 * Describes a message through a string whose first character holds flag bits. Bit 1 picks the
 * field order, and getData gives the whole string as UTF-8 bytes.
 */
package app.measurement;

import java.nio.charset.StandardCharsets;

/** Message info kept as an info string (first char: flags) and the objects it names. */
public final class RawMessageInfo implements MessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    @Override
    public ByteString getData() {
        // Characters above 0x7F take two or more bytes, so the data can be longer than the string.
        return new ByteString(info.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public int getFlags() {
        return info.isEmpty() ? 0 : info.charAt(0);
    }

    /** Flag bit 1 set: by field number; else in declaration order. */
    @Override
    public FieldOrder getFieldOrder() {
        return (getFlags() & 1) != 0 ? FieldOrder.NUMBER : FieldOrder.DECLARATION;
    }

    /** The order getFieldOrder does not give. */
    @Override
    public FieldOrder getFieldOrderAlt() {
        return (getFlags() & 1) != 0 ? FieldOrder.DECLARATION : FieldOrder.NUMBER;
    }

    @Override
    public MessageInfo getMessageInfo() {
        return this;
    }
}

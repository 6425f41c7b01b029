/*
 * Declares how unknown fields are counted, sized, merged, written and attached to messages; each
 * step is left to subclasses.
 */
package app.measurement;

/** Reads and writes the unknown fields of messages; objects are UnknownFieldSets and messages. */
public abstract class UnknownFieldSchemaBase {
    public abstract int getFieldCount(Object fields);

    public abstract int getSerializedSize(Object fields);

    public abstract Object getUnknownFields(Object message);

    /** Returns fields followed by others. */
    public abstract Object merge(Object fields, Object others);

    public abstract void addVarint(Object fields, int number, long value);

    public abstract void makeImmutable(Object message);

    public abstract void setUnknownFields(Object message, Object fields);

    public abstract void writeTo(Object fields, CodedOutputStream output);

    /** A new, empty, mutable set. */
    public abstract Object newBuilder();
}

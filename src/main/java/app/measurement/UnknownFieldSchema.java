/*
 * Adapts UnknownFieldSet to a schema interface. It reads and replaces a message's unknown fields,
 * appends varint fields, merges two sets, freezes them, writes them out and computes their
 * serialized size with memoization.
 */
package app.measurement;

import app.util.SizeUtil;

import java.util.Arrays;

public final class UnknownFieldSchema extends UnknownFieldSchemaBase {
    @Override
    public final int getFieldCount(Object obj) {
        return ((UnknownFieldSet) obj).size();
    }

    @Override
    public final int getSerializedSize(Object obj) {
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        int memoizedSize = unknownFieldSet.memoizedSize;
        // A memoized size of -1 marks the size as not yet computed; after one pass the sum is
        // cached on the set and returned directly.
        if (memoizedSize == -1) {
            int serializedSize = 0;
            for (int i = 0; i < unknownFieldSet.count; i++) {
                int tag = unknownFieldSet.tags[i];
                ByteString byteString = (ByteString) unknownFieldSet.values[i];
                int computeVarintSize = SizeUtil.computeVarintSize(8);
                int size = byteString.size();
                // Each entry adds the varint sizes of 8 (counted twice), 16 and 24, the varint
                // size of the field number tag >>> 3, and the payload bytes with their varint
                // length prefix.
                serializedSize += computeVarintSize + computeVarintSize + SizeUtil.computeVarintSize(size) + size + SizeUtil.computeVarintSize(16) + SizeUtil.computeVarintSize(tag >>> 3) + SizeUtil.computeVarintSize(24);
            }
            unknownFieldSet.memoizedSize = serializedSize;
            return serializedSize;
        }
        return memoizedSize;
    }

    @Override
    public final Object getUnknownFields(Object obj) {
        return ((GeneratedMessageLite) obj).unknownFields;
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        UnknownFieldSet unknownFieldSet = UnknownFieldSet.EMPTY;
        UnknownFieldSet unknownFieldSet2 = (UnknownFieldSet) obj2;
        // When the second set equals the empty set, the first set is returned unchanged and
        // nothing is copied.
        if (unknownFieldSet2.equals(unknownFieldSet)) {
            return obj;
        }
        UnknownFieldSet unknownFieldSet3 = (UnknownFieldSet) obj;
        // Otherwise a new set holds the first set's entries followed by the second's. For example,
        // counts 2 and 3 give arrays of length 5, with the second set's entries at indices 2 to 4.
        int i = unknownFieldSet3.count + unknownFieldSet2.count;
        int[] copyOf = Arrays.copyOf(unknownFieldSet3.tags, i);
        System.arraycopy(unknownFieldSet2.tags, 0, copyOf, unknownFieldSet3.count, unknownFieldSet2.count);
        Object[] copyOf2 = Arrays.copyOf(unknownFieldSet3.values, i);
        System.arraycopy(unknownFieldSet2.values, 0, copyOf2, unknownFieldSet3.count, unknownFieldSet2.count);
        return new UnknownFieldSet(i, copyOf, copyOf2, true);
    }

    /**
     * Stores the value under the tag (field number << 3) | 0, where wire type 0 means varint;
     * field 5 gives tag 40.
     */
    @Override
    public final void addVarint(Object obj, int i, long j) {
        ((UnknownFieldSet) obj).storeField((i << 3) | 0, Long.valueOf(j));
    }

    @Override
    public final void makeImmutable(Object obj) {
        ((GeneratedMessageLite) obj).unknownFields.isMutable = false;
    }

    @Override
    public final void setUnknownFields(Object obj, Object obj2) {
        ((GeneratedMessageLite) obj).unknownFields = (UnknownFieldSet) obj2;
    }

    @Override
    public final void writeTo(Object obj, CodedOutputStream codedOutputStream) {
        ((UnknownFieldSet) obj).writeTo(codedOutputStream);
    }

    @Override
    public final Object newBuilder() {
        return UnknownFieldSet.newInstance();
    }
}

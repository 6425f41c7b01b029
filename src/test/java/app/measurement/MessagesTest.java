/*
 * Tests the message classes and the unknown-field machinery that they share. UploadConfig and
 * SettingsConfig are driven through their static setters and dynamicMethod calls.
 * UnknownFieldSchema builds, merges, freezes and serialises field sets, and the expected bytes
 * follow the protobuf wire format: a tag varint of the field number shifted left by three with the
 * wire type, then the value.
 */
package app.measurement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MessagesTest {
    @Test
    public void uploadConfigKeepsPackageName() {
        UploadConfig config = (UploadConfig) UploadConfig.getDefaultInstance().dynamicMethod(4, null, null);
        assertFalse(config.hasPackageName());
        UploadConfig.setPackageName(config, "nu.galrovia.real");
        assertTrue(config.hasPackageName());
        // Setting the package name must leave the other presence bits unset.
        assertFalse(config.hasEnabled() || config.hasLevel());
        assertEquals("nu.galrovia.real", config.getPackageName());
        assertEquals("", UploadConfig.getDefaultInstance().getPackageName());
    }

    @Test
    public void settingsConfigGivesDefaultsAndFilter() {
        SettingsConfig settings = SettingsConfig.getDefaultInstance();
        // The codes 6, 1 and 2 are checked only for their results here: the instance itself, the
        // byte 1 and null.
        assertSame(settings, settings.dynamicMethod(6, null, null));
        assertEquals((byte) 1, settings.dynamicMethod(1, null, null));
        assertNull(settings.dynamicMethod(2, null, null));
        IntPredicate filter = (IntPredicate) ((RawMessageInfo) settings.getMessageInfo()).objects[2];
        // The predicate stored third in the message info accepts 1 and 2 and rejects their
        // neighbours 0 and 3.
        assertTrue(filter.isAccepted(1) && filter.isAccepted(2));
        assertFalse(filter.isAccepted(0) || filter.isAccepted(3));
    }

    @Test
    public void unknownFieldsMergeAndSerialise() {
        UnknownFieldSchema schema = new UnknownFieldSchema();
        Object first = schema.newBuilder();
        schema.addVarint(first, 1, 150);
        Object second = schema.newBuilder();
        schema.addVarint(second, 2, 1);
        // Merging an empty set returns the first set itself instead of a new one.
        assertSame(first, schema.merge(first, schema.newBuilder()));
        Object merged = schema.merge(first, second);
        assertEquals(2, schema.getFieldCount(merged));
        CodedOutputStream output = new CodedOutputStream();
        schema.writeTo(merged, output);
        // The fields come out in field-number order. For example, 150 is 22 plus 1×128, so it is
        // written as 22 with the continuation bit (0x96) and then 0x01.
        assertArrayEquals(new byte[] {0x08, (byte) 0x96, 0x01, 0x10, 0x01}, output.buffer.toByteArray());
        Object large = schema.newBuilder();
        schema.addVarint(large, 300000000, 1);
        CodedOutputStream largeOutput = new CodedOutputStream();
        schema.writeTo(large, largeOutput);
        // Field 300000000 shifted left by three is 2,400,000,000, which is past the signed int
        // range; it must still be written as a five-byte tag, followed by the value byte.
        assertArrayEquals(new byte[] {(byte) 0x80, (byte) 0xB0, (byte) 0xB4, (byte) 0xF8, 0x08, 0x01},
                largeOutput.buffer.toByteArray());

        UploadConfig message = new UploadConfig();
        schema.setUnknownFields(message, merged);
        schema.makeImmutable(message);
        assertSame(merged, schema.getUnknownFields(message));
        // makeImmutable also freezes the set attached to the message, so the set refuses any
        // further fields.
        assertThrows(UnsupportedOperationException.class, () -> schema.addVarint(merged, 3, 0));
    }

    @Test
    public void serialisedSizeCountsMessageSetItems() {
        UnknownFieldSet fields = UnknownFieldSet.newInstance();
        fields.storeField((300 << 3) | 2, new ByteString(new byte[200]));
        // The expected 208 bytes are the 200 payload bytes plus the tags, the two-byte varint of
        // 300 and the two-byte length varint of 200.
        assertEquals(2 + 2 + 200 + 1 + 2 + 1, new UnknownFieldSchema().getSerializedSize(fields));
    }
}

package app.util;

public final class SizeUtil {
    /**
     * Sum of len, key length and hash. For example, "abc", 10 and 5 give 18. Int overflow wraps,
     * and a null key throws.
     */
    public static int computeSize(
            String key,
            int len,
            int hash
    ) {
        return len + key.length() + hash;
    }

    /** Bytes that value takes as an unsigned base-128 varint: 1 for 0..127, up to 5. */
    public static int computeVarintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}

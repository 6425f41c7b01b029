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
}

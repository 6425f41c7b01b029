/*
 * Checks BoundedPool's capacity and release rules, ObjectPair's null-tolerant equality and
 * printing, and SizeUtil's size arithmetic, including the varint byte counts at the seven-bit
 * boundary and for a negative input.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {
    @Test
    public void poolGivesLastReleasedAndRefusesDoubleRelease() {
        BoundedPool<String> pool = new BoundedPool<>(2);
        String first = "first";
        String second = "second";
        assertNull(pool.acquire());
        assertTrue(pool.release(first));
        // Releasing an object that is already in the pool is refused with an exception, while a
        // release past the capacity of 2 just returns false.
        assertThrows(IllegalStateException.class, () -> pool.release(first));
        assertTrue(pool.release(second));
        assertFalse(pool.release("third"));
        // acquire() returns the most recently released object.
        assertSame(second, pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new BoundedPool<String>(0));
    }

    @Test
    public void pairComparesAndPrintsElements() {
        ObjectPair<String, Integer> pair = new ObjectPair<>("a", null);
        assertEquals(new ObjectPair<>("a", null), pair);
        assertNotEquals(new ObjectPair<>("a", 1), pair);
        // With a null second element, the hash equals the hash of the first element alone.
        assertEquals("a".hashCode(), pair.hashCode());
        assertEquals("Pair{a null}", pair.toString());
    }

    @Test
    public void sizes() {
        assertEquals(18, SizeUtil.computeSize("abc", 10, 5));
        assertEquals(1, SizeUtil.computeVarintSize(127));
        // 127 fits in seven bits and takes one byte, while 128 needs a second byte.
        assertEquals(2, SizeUtil.computeVarintSize(128));
        // A negative int takes five bytes, so it is sized as an unsigned 32-bit value.
        assertEquals(5, SizeUtil.computeVarintSize(-1));
    }
}

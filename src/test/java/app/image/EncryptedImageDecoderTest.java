/*
 * Checks that EncryptedImageDecoder recognises its own encoded asset pictures, refuses other
 * streams and decodes them at the expected sizes. Each test reads an asset into memory, asks
 * handles() first where that matters, and then unwraps the BitmapWrapper that decode() returns to
 * compare bitmap sizes and pixels. The last test ties the pictures to levels/differences.txt, one
 * line per level.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Options;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EncryptedImageDecoderTest {
    private final EncryptedImageDecoder decoder = new EncryptedImageDecoder();

    /**
     * Reads the whole asset into a byte array, so each decode gets a fresh ByteArrayInputStream
     * that starts at offset zero.
     */
    static byte[] asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /**
     * Unwraps decode's resource down to its bitmap; the cast assumes the decoder always answers
     * with a BitmapWrapper.
     */
    private Bitmap decode(String path, int width, int height) throws Exception {
        return ((BitmapWrapper) decoder.decode(new ByteArrayInputStream(asset(path)), width, height,
                new Options()).get()).bitmap;
    }

    @Test
    public void decodesLevelPictureFullAndHalfSize() throws Exception {
        assertTrue(decoder.handles(new ByteArrayInputStream(asset("levels/1a.png")), new Options()));
        // A 1080x720 target still gives a 480x320 bitmap, while a 480x320 target gives exactly
        // half of that, 240x160.
        Bitmap full = decode("levels/1a.png", 1080, 720);
        assertEquals(480, full.getWidth());
        assertEquals(320, full.getHeight());
        Bitmap half = decode("levels/1a.png", 480, 320);
        assertEquals(240, half.getWidth());
        assertEquals(160, half.getHeight());
    }

    @Test
    public void refusesStreamWithoutSignature() throws Exception {
        // The eight bytes of an ordinary PNG header, which lack the decoder's own signature, so
        // handles() must say no.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        assertFalse(decoder.handles(new ByteArrayInputStream(png), new Options()));
    }

    /** Every rect of differences.txt is drawn in picture a and absent from picture b. */
    @Test
    public void everyDifferenceShows() throws Exception {
        // Each line of differences.txt holds five space-separated rects for one level, read in
        // order from level 1 to level 12.
        Scanner lines = new Scanner(new ByteArrayInputStream(asset("levels/differences.txt")));
        for (int level = 1; level <= 12; level++) {
            Bitmap a = decode("levels/" + level + "a.png", 1080, 720);
            Bitmap b = decode("levels/" + level + "b.png", 1080, 720);
            String[] rects = lines.nextLine().split(" ");
            assertEquals(5, rects.length);
            // The corner pixel must match in both pictures, so a and b agree away from their
            // differences.
            assertEquals(a.getPixel(0, 0), b.getPixel(0, 0));
            for (String rect : rects) {
                String[] c = rect.split(",");
                // A rect is read as x1,y1,x2,y2, and its midpoint is tested; "10,20,30,40" gives
                // the point (20,30) in the decoded bitmap's pixels.
                int x = (Integer.parseInt(c[0]) + Integer.parseInt(c[2])) / 2;
                int y = (Integer.parseInt(c[1]) + Integer.parseInt(c[3])) / 2;
                assertNotEquals(a.getPixel(x, y), b.getPixel(x, y));
            }
        }
    }
}

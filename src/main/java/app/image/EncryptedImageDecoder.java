/*
 * Glide decoder for a custom image container. handles accepts a stream only when its first four
 * bytes match a fixed signature, and decode rebuilds an image byte stream from the rest. decode
 * reads a key and an encrypted header, then decrypts the header with settings held as static
 * fields on MainActivity. It appends the rest of the stream unchanged, then a fixed trailer, and
 * hands the result to BitmapFactory. The decoded Bitmap comes back wrapped in a BitmapWrapper.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import nu.galrovia.room.MainActivity;

public class EncryptedImageDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object ob, Options hp) throws IOException {
        InputStream is = (InputStream) ob;
        byte[] tempBuffer = new byte[4];
        // A first read that returns fewer than four bytes gives false, and so does a mismatch in
        // any of the four signature bytes.
        if(is.read(tempBuffer) != 4
                || tempBuffer[0] != 103
                || tempBuffer[1] != 111
                || tempBuffer[2] != 108
                || tempBuffer[3] != 102
        ) return false;
        return true;
    }

    @Override
    public Resource decode(Object ob, int width, int height, @NonNull Options hp) throws IOException {
        InputStream iStream = (InputStream) ob;
        BufferedInputStream bIS = new BufferedInputStream(iStream);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        byte[] tokenBuffer = new byte[MainActivity.tierOne];
        byte[] headerBody = new byte[MainActivity.tierTwo];
        byte[] dataBuffer = new byte[MainActivity.tierThree];

        // Decryption runs only when both reads fill their buffers. Otherwise headerBody stays the
        // zero-filled or partly read array of tierTwo bytes, and it still goes into the output.
        if(bIS.read(tokenBuffer) == MainActivity.tierOne
            && bIS.read(headerBody) == MainActivity.tierTwo
        ) {
            try {
                SecretKeySpec ks = new SecretKeySpec(tokenBuffer, MainActivity.keyAlgorithm);
                Cipher c = Cipher.getInstance(MainActivity.typeName2);
                c.init(Cipher.DECRYPT_MODE,ks);
                headerBody = c.doFinal(headerBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Copies everything left in the stream, at most tierThree bytes per read, until read
        // returns -1.
        while(true) {
            int r = bIS.read(dataBuffer);
            if (r > -1) {
                bytes.write(dataBuffer, 0, r);
            } else {
                break;
            }
        }
        byte[] bodyBytes = bytes.toByteArray();
        bytes.close();
        byte[] end_code = new byte[]{0,0,0,0,73,69,78,68,-82,66,96,-126};

        byte[][] iPs = {
                headerBody, bodyBytes, end_code
        };

        int flatLength = 0;
        for(int i=0; i<iPs.length; i++) {
            flatLength += iPs[i].length;
        }
        // Example: a 16-byte header, a 1000-byte body and the 12-byte trailer give flatLength
        // 1028. copyOf fills 0..15 and pads the rest, the body lands at 16..1015 and the trailer
        // at 1016..1027.
        byte[] allBytes = Arrays.copyOf(iPs[0], flatLength);
        int cursor = iPs[0].length;
        for(int sn=1; sn<iPs.length; sn++) {
            byte[] iPBytes = iPs[sn];
            int len = iPBytes.length;
            System.arraycopy(iPBytes, 0, allBytes, cursor, len);
            cursor += len;
        }

        ByteArrayInputStream newBis = new ByteArrayInputStream(allBytes);
        SimpleResource<BitmapWrapper> result;
        // Targets at most 540 wide and 360 high decode with inSampleSize 2, which halves each
        // dimension; larger ones decode at full size. BitmapFactory returns null for bytes it
        // cannot decode, and that null is wrapped as it is.
        if(width <= 540 && height <= 360) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(newBis, null, options);
            result = new SimpleResource<BitmapWrapper>(new BitmapWrapper(bitmap));
        } else {
            Bitmap bitmap = BitmapFactory.decodeStream(newBis);
            result = new SimpleResource<BitmapWrapper>(new BitmapWrapper(bitmap));
        }
        return result;
    }
}

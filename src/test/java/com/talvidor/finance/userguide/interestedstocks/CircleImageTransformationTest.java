/*
 * Checks that CircleImageTransformation turns a 100 by 60 red bitmap into a 60 by 60 circular
 * crop. Inside the circle the colour is kept, and the corners are left transparent. It also checks
 * that the source bitmap is recycled. Native graphics mode makes Robolectric really draw, so pixel
 * values can be read back.
 */
package com.talvidor.finance.userguide.interestedstocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleImageTransformationTest {

    @Test
    public void cropsTheCentredSquareIntoACircle() {
        // Being wider than tall, the short side of 60 sets the size of the square that is cropped
        // from the centre.
        Bitmap source = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);

        Bitmap circle = new CircleImageTransformation().transform(source);

        assertEquals(60, circle.getWidth());
        assertEquals(60, circle.getHeight());
        // Inside the circle the picture shows, the corners outside it stay transparent.
        assertEquals(Color.RED, circle.getPixel(30, 30));
        // The corner (0, 0) is about 42 pixels from the centre, which is beyond the radius of 30,
        // so nothing is drawn there.
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        // transform recycles its input, so a caller must not use the source bitmap after the call.
        assertTrue(source.isRecycled());
    }
}

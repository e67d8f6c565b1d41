/*
 * Checks each filter on a single pixel of known colour, allowing a difference of one per channel
 * to absorb rounding.
 */
package com.draladex.photoframes;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectFiltersTest {

    private static Bitmap pixel(int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A 1×1 ARGB_8888 bitmap filled with the colour, so one getPixel read shows a filter's
        // whole effect.
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void assertRgb(int red, int green, int blue, Bitmap bitmap) {
        int color = bitmap.getPixel(0, 0);
        // The int arguments widen to the double overload, so 1 is the allowed difference.
        assertEquals(red, Color.red(color), 1);
        assertEquals(green, Color.green(color), 1);
        assertEquals(blue, Color.blue(color), 1);
    }

    @Test
    public void contrastAndSaturationKeepEachChannelsOwnColour() {
        // 4*c - 382.5 per channel, clamped: red and green go to the ends, blue near the middle stays.
        assertRgb(255, 0, 129, FramesAttachActivity.increaseContrast(pixel(Color.rgb(200, 50, 128))));
        // Saturation 0.5 tripled is clamped to 1: the boosted colour is stored.
        assertRgb(200, 0, 0, FramesAttachActivity.boostSaturation(pixel(Color.rgb(200, 100, 100))));
    }

    @Test
    public void grayAndBrightnessFollowTheirWeights() {
        // Red 255 times the 0.299 red weight gives 76 in every channel.
        assertRgb(76, 76, 76, FramesAttachActivity.toGrayscale(pixel(Color.RED)));
        // Grey 100 doubles in red and green, while blue stays at 100.
        assertRgb(200, 200, 100, FramesAttachActivity.adjustBrightness(pixel(Color.rgb(100, 100, 100))));
        assertRgb(0, 0, 0, FramesAttachActivity.addNoise(pixel(Color.BLACK)));
    }
}

/*
 * Helpers that every activity test here relies on. await is how the tests wait for work that
 * finishes on other threads or in posted callbacks. clearFileProviderRoots runs in setUp before
 * any content URI is made. writePhoto supplies the photo whose 200x300 size and two colours the
 * tests assert.
 */
package com.draladex.photoframes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Waits for background work (the splash wait, Glide, the app's threads) and makes test photos. */
final class TestSupport {

    /**
     * Checks once before sleeping, so a condition that is already true costs no wait. Otherwise it
     * runs up to 200 rounds of 50 ms, about ten seconds. Each round lets other threads run, then
     * idles the main looper so what they posted gets handled.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 200 && !reached; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            reached = done.getAsBoolean();
        }
        // Fails the calling test on timeout instead of returning.
        assertTrue("timed out", reached);
    }

    /** FileProvider caches its roots statically; cleared, they follow each test's own folders. */
    static void clearFileProviderRoots() throws Exception {
        // sCache is a private static field of androidx's FileProvider, reached by reflection; if
        // the library renames it this throws NoSuchFieldException, and every test calling it fails
        // in setUp.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A 200x300 JPEG, left half red and right half blue. */
    static File writePhoto(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 100 to 199 turn blue; columns 0 to 99 keep eraseColor's red.
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // Creates any missing folders on the way, such as a test's files directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy even at quality 95, so pixels read back are only close to pure red or
            // blue.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}

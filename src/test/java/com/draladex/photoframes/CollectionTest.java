/*
 * Drives the saved-frames flow under Robolectric with native graphics. Files are written into the
 * public Pictures folder, MainActivity's collection button opens SavedImagesActivity, and
 * FullImageActivity shares a saved file and sets it as wallpaper. Each test writes only the files
 * it needs, so an untouched folder stands for an empty collection.
 */
package com.draladex.photoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import base.BaseActivity;

import com.trendx.appsgear.ganeshphotoframes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionTest {

    /** As on a device, the public Pictures folder lies inside the external storage root. */
    @Before
    public void setUp() throws Exception {
        TestSupport.clearFileProviderRoots();
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
    }

    private static File saved(String name) throws Exception {
        // The folder name has to equal the app_name string under test, because SavedImagesActivity
        // lists only that folder.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Frames");
        return TestSupport.writePhoto(new File(folder, name));
    }

    /** From MainActivity's collection button to the saved frames' list. */
    private static SavedImagesActivity openCollection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Granted before the click, since the collection button needs all three permissions.
        shadowOf(main.getApplication()).grantPermissions(BaseActivity.PERMISSIONS);
        main.collectionButton.performClick();
        // The intent MainActivity started is taken here and used to build the collection screen,
        // so whatever that intent carries reaches it.
        return Robolectric.buildActivity(SavedImagesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void collectionListsSavedFramesAndATapOpensTheFullImage() throws Exception {
        saved("1000.jpg");
        // 2000.jpg sorts after 1000.jpg by name, so the reversed order puts it at grid position 0.
        File newest = saved("2000.jpg");
        SavedImagesActivity collection = openCollection();
        GridView grid = collection.findViewById(R.id.savedGrid);
        assertEquals(2, grid.getAdapter().getCount());
        // A non-empty adapter hides the empty view.
        assertEquals(View.GONE, collection.findViewById(R.id.emptyText).getVisibility());

        grid.performItemClick(null, 0, 0);
        Intent full = shadowOf(collection).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        // The extra holds the tapped file's absolute path.
        assertEquals(newest.getAbsolutePath(), full.getStringExtra("position"));
    }

    @Test
    public void emptyCollectionSaysSo() {
        // No file was written, so listFiles finds nothing and the empty view shows.
        assertEquals(View.VISIBLE, openCollection().findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void fullImageSharesItsFileAndSetsItAsWallpaper() throws Exception {
        File image = saved("3000.jpg");
        FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class,
                new Intent().putExtra("position", image.getAbsolutePath())).setup().get();
        // The bitmap loads asynchronously, so the test waits for it before checking its width of
        // 200.
        TestSupport.await(() -> activity.bitmap != null);
        assertEquals(200, activity.bitmap.getWidth());

        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the share intent; the stream URI it carries must read back the exact
        // bytes of the saved file.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }

        activity.wallpaperButton.performClick();
        android.util.DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // The system wallpaper's width equals the display width, so the bitmap handed over has the
        // display's width.
        assertEquals(display.widthPixels, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper Successfully Changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingImageShowsTheErrorToasts() throws Exception {
        // Started without the position extra, so there is no file to load.
        FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class).setup().get();
        activity.wallpaperButton.performClick();
        assertEquals("Sorry, Image is not available to set wallpaper", ShadowToast.getTextOfLatestToast());
        activity.shareButton.performClick();
        assertEquals("Something went wrong,try again", ShadowToast.getTextOfLatestToast());
        // Neither button starts an activity, and no bitmap is ever set.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.bitmap == null);
    }
}

/*
 * Robolectric tests of FramesAttachActivity, the editor that puts a chosen photo under a frame.
 * setUp writes a 200x300 test photo and launches the activity on it with frame 2. It then waits
 * until the photo has been decoded and shown. Each test clicks one of the activity's buttons and
 * checks the outcome through the activity's fields, its static loadedBitmap and selectedFrame, and
 * Robolectric's records of dialogs, toasts, started intents and the wallpaper. Work that ends
 * after a click is never joined directly: each wait goes through TestSupport.await.
 */
package com.draladex.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;

import com.trendx.appsgear.ganeshphotoframes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

/**
 * Native graphics gives bitmaps real pixel storage and real JPEG encoding and decoding, which the
 * size and colour assertions below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesAttachActivityTest {
    private FramesAttachActivity activity;

    /** Opens the editor as GalleryImagesActivity does, on a photo made for the run, with frame 2. */
    @Before
    public void setUp() throws Exception {
        // loadedBitmap is static and outlives a test, so a bitmap left by an earlier test would
        // satisfy the wait below before this launch has decoded its own photo.
        FramesAttachActivity.loadedBitmap = null;
        // Content URIs built during this test must resolve against this test's own folders, not
        // those cached by an earlier one.
        TestSupport.clearFileProviderRoots();
        File photo = TestSupport.writePhoto(new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg"));
        Intent intent = new Intent().putExtra("sel_img_path", photo.getAbsolutePath()).putExtra("sel_frame_img", 2);
        // setup() runs create, start and resume and makes the window visible, so the views are
        // laid out and clickable.
        activity = Robolectric.buildActivity(FramesAttachActivity.class, intent).setup().get();
        // The photo can arrive after setup() returns, so both the static bitmap and moveImage's
        // drawable are awaited before any test touches them.
        TestSupport.await(() -> FramesAttachActivity.loadedBitmap != null && activity.moveImage.getDrawable() != null);
    }

    /**
     * Each getDrawable call gives a new Drawable, but drawables loaded from one resource share a
     * ConstantState, so this checks that the background came from frameDrawableIds[index] without
     * needing the same instance.
     */
    private void assertFrame(int index) {
        assertSame(activity.getDrawable(FramesAttachActivity.frameDrawableIds[index]).getConstantState(),
                activity.frameImage.getBackground().getConstantState());
    }

    /**
     * Events go straight to the view, with no hit-testing by its parent; the tests only assert on
     * the move between the down point and the later points.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void photoUnderChosenFrameAndDraggingMovesPhotoAndText() {
        // 200 is writePhoto's width, so the photo was decoded at full size, not scaled down.
        assertEquals(200, FramesAttachActivity.loadedBitmap.getWidth());
        assertFrame(2);
        float photoX = activity.moveImage.getX(), photoY = activity.moveImage.getY();
        // The pointer goes from (10,10) to (60,40), a move of (50,30), which the next two
        // assertions expect as the photo's shift.
        drag(activity.moveImage, 10, 10, 60, 40);
        assertEquals(photoX + 50, activity.moveImage.getX(), 0.01);
        assertEquals(photoY + 30, activity.moveImage.getY(), 0.01);

        View text = activity.textOnFrame;
        float textX = text.getX();
        // The text overlay drags on its own: from (5,5) to (25,5) it must shift 20 in x.
        drag(text, 5, 5, 25, 5);
        assertEquals(textX + 20, text.getX(), 0.01);
    }

    @Test
    public void framesDialogAppliesTappedFrameOrTheCentredOneOnOk() throws Exception {
        activity.framesButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Gallery gallery = dialog.findViewById(R.id.gallerydlg);
        assertEquals(10, gallery.getAdapter().getCount());
        // A tap on position 7 (id 7, no view) applies that frame at once and closes the dialog,
        // with no OK press.
        gallery.performItemClick(null, 7, 7);
        assertFrame(7);
        assertTrue(!dialog.isShowing());

        activity.framesButton.performClick();
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Gallery secondGallery = second.findViewById(R.id.gallerydlg);
        // setSelection reaches the selection listener only on a later looper pass, hence the wait
        // for the static selectedFrame to reach 4 before OK is pressed.
        secondGallery.setSelection(4);
        TestSupport.await(() -> FramesAttachActivity.selectedFrame == 4);
        ((Button) second.findViewById(R.id.seldlgframe)).performClick();
        assertFrame(4);
        assertTrue(!second.isShowing());
    }

    @Test
    public void chosenEffectReplacesThePhoto() throws Exception {
        activity.effectsButton.performClick();
        // Effects are built behind a progress dialog; the bitmaps are ready once that has closed
        // and an AlertDialog is the latest dialog.
        TestSupport.await(() -> !activity.effectsProgress.isShowing() && ShadowAlertDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog effects = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(6, activity.effectBitmaps.length);
        Bitmap gray = activity.effectBitmaps[0];
        // A quarter across and halfway down lies in the source's red half, for example (50,150) on
        // a 200x300 bitmap; pure red has red 255 and blue 0, so equal channels there show that
        // effect 0 removed the colour.
        int left = gray.getPixel(gray.getWidth() / 4, gray.getHeight() / 2);
        assertEquals(android.graphics.Color.red(left), android.graphics.Color.blue(left));

        ((Gallery) ((android.widget.FrameLayout) effects.getWindow().getDecorView().findViewById(android.R.id.custom)).getChildAt(0)).performItemClick(null, 0, 0);
        // The effect bitmap object itself goes onto moveImage, not a copy.
        assertSame(gray, ((BitmapDrawable) activity.moveImage.getDrawable()).getBitmap());
        assertTrue(!effects.isShowing());
    }

    @Test
    public void saveWritesTheFramedLayoutAsJpeg() throws Exception {
        activity.saveButton.performClick();
        TestSupport.await(() -> activity.savedFileName != null && ShadowToast.getLatestToast() != null);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Frames/" + activity.savedFileName);
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getAbsolutePath());
        // The JPEG has mainFrame's size, so what is saved is the framed layout as laid out on
        // screen, not the 200x300 photo.
        assertEquals(activity.mainFrame.getWidth(), jpeg.getWidth());
        assertEquals(activity.mainFrame.getHeight(), jpeg.getHeight());
        assertEquals("Image is Saved in  Photo Frames", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatCannotWriteClosesTheProgressAndSaysSo() throws Exception {
        // A plain file where the app's picture folder belongs: the JPEG can't be written under it.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Frames");
        // createNewFile needs the parent to exist and returns false if anything is already at the
        // path, so the assertion also proves the folder wasn't there before.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        activity.saveButton.performClick();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(!activity.saveProgress.isShowing());
        assertEquals("Image is not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStreamReadsBackTheCapturedJpeg() throws Exception {
        activity.shareButton.performClick();
        // The chooser wraps the real send intent in EXTRA_INTENT; the stream URI is read from that
        // inner intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading the URI back through the resolver and decoding it proves the stream holds an
        // image of mainFrame's width.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(activity.mainFrame.getWidth(), shared.getWidth());
        }
    }

    @Test
    public void wallpaperYesSetsTheFrameAndNoOnlyCloses() throws Exception {
        activity.wallButton.performClick();
        // No only closes the dialog; with nothing set, the shadow WallpaperManager still holds no
        // system bitmap.
        activity.wallpaperDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.await(() -> !activity.wallpaperDialog.isShowing());
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        assertEquals(null, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        activity.wallButton.performClick();
        // Yes sets a capture of mainFrame, shown by its width, and a success toast follows.
        activity.wallpaperDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> !activity.wallpaperDialog.isShowing());
        Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(activity.mainFrame.getWidth(), wallpaper.getWidth());
        assertEquals("Wallpaper Successfully Changed", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests MainActivity's entry buttons and its permission flow. With BaseActivity.PERMISSIONS
 * granted on the shadow application, the camera and gallery clicks start their pickers for a
 * result. The photo that comes back leads to GalleryImagesActivity as "sel_img_path". Without the
 * permissions, a click asks for them under a code tied to the action: 456 for the camera, 789 for
 * the collection. onRequestPermissionsResult then carries that action on, or shows a dialog on
 * denial. setUp clears FileProvider's root cache because the camera's output URI is resolved
 * against this test's files folder.
 */
package com.draladex.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Native graphics lets writePhoto encode a real JPEG, whose bytes are then compared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearFileProviderRoots();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void grantPermissions() {
        // Granting on the shadow application makes the activity's permission checks report them as
        // held.
        shadowOf(activity.getApplication()).grantPermissions(BaseActivity.PERMISSIONS);
    }

    private void assertOpensGalleryWith(String path) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("sel_img_path"));
    }

    @Test
    public void cameraPhotoOpensGalleryImages() throws Exception {
        grantPermissions();
        activity.cameraButton.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output URI carries the app's FileProvider authority: the package name plus
        // ".provider".
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getPackageName() + ".provider", output.getAuthority());

        // The camera's part: it writes the photo through the URI it was handed.
        byte[] photo = Files.readAllBytes(TestSupport.writePhoto(new File(activity.getCacheDir(), "shot.jpg")).toPath());
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        // The provider maps the URI to files/Photo Frames/image.jpg; identical bytes there prove
        // the write landed in that file.
        File expected = new File(activity.getFilesDir(), "Photo Frames/image.jpg");
        assertTrue(java.util.Arrays.equals(photo, Files.readAllBytes(expected.toPath())));

        // No data Intent comes back, as camera apps given EXTRA_OUTPUT may return none, so the
        // activity relies on the file it chose itself.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertOpensGalleryWith(expected.getAbsolutePath());
    }

    @Test
    public void pickedPhotoOpensGalleryImages() throws Exception {
        grantPermissions();
        activity.galleryButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A provider without the DATA column: the URI itself is handed on, for Glide to load.
        File picked = TestSupport.writePhoto(new File(activity.getFilesDir(), "picked.jpg"));
        // FileProvider answers queries with only the display name and size, which is what makes it
        // a provider without the path column.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", picked);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertOpensGalleryWith(uri.toString());
    }

    @Test
    public void refusedPermissionsShowDialogWhoseOkOpensSettings() throws Exception {
        activity.cameraButton.performClick();
        // Lacking permissions, the camera click asks for them under code 456.
        assertEquals(456, shadowOf(activity).getLastRequestedPermission().requestCode);
        // What was started for a result has no EXTRA_OUTPUT, so no capture with a destination was
        // launched before permission.
        assertFalse(shadowOf(activity).getNextStartedActivityForResult().intent.hasExtra(MediaStore.EXTRA_OUTPUT));

        // The denial is delivered by hand under the same code.
        activity.onRequestPermissionsResult(456, BaseActivity.PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens this app's details screen in Settings, addressed by a
        // "package:" URI.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> !dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void refusedPermissionsDialogCancelOnlyCloses() throws Exception {
        activity.onRequestPermissionsResult(123, BaseActivity.PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.await(() -> !dialog.isShowing());
        // Cancel starts nothing and leaves the activity running.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsCarryOnTheAskedAction() {
        activity.collectionButton.performClick();
        assertEquals(789, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Granting on the shadow before delivering the result keeps the permission state in line
        // with the grant results passed in.
        grantPermissions();
        activity.onRequestPermissionsResult(789, BaseActivity.PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        // The asked action, opening SavedImagesActivity, is carried on.
        assertEquals(SavedImagesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

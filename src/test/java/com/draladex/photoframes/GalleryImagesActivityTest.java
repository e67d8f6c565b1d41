/*
 * Checks GalleryImagesActivity, the frame picker. It lists ten frames, and Select opens
 * FramesAttachActivity with the incoming photo path and the selected position, then finishes. The
 * path is only passed on here, so it need not name a real file.
 */
package com.draladex.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.ImageView;

import com.trendx.appsgear.ganeshphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryImagesActivityTest {

    @Test
    public void showsTheTenFramesAndSelectOpensTheEditor() throws Exception {
        Intent intent = new Intent().putExtra("sel_img_path", "/photos/a.jpg");
        GalleryImagesActivity activity = Robolectric.buildActivity(GalleryImagesActivity.class, intent).setup().get();
        Gallery gallery = activity.findViewById(R.id.listGallery);
        assertEquals(10, gallery.getAdapter().getCount());
        // Frame thumbnails are filled in after setup() returns, so the first child's drawable is
        // awaited.
        TestSupport.await(() -> gallery.getChildCount() > 0 && ((ImageView) gallery.getChildAt(0)).getDrawable() != null);

        gallery.setSelection(3);
        // The selection reaches the static selectedFramePosition only on a later looper pass,
        // hence the wait before Select.
        TestSupport.await(() -> GalleryImagesActivity.selectedFramePosition == 3);
        activity.selectButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FramesAttachActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/photos/a.jpg", next.getStringExtra("sel_img_path"));
        assertEquals(3, next.getIntExtra("sel_frame_img", -1));
        assertTrue(activity.isFinishing());
    }
}

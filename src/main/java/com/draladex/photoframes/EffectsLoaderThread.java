/*
 * Builds six filtered copies of the loaded photo on the thread that runs it. It then returns to
 * the UI thread to dismiss the progress dialog and, if a photo existed, show a gallery of the
 * results. effectBitmaps is shared with the activity: the gallery's adapter and the click handler
 * both index into it, so its order decides which effect each thumbnail applies.
 */
package com.draladex.photoframes;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Makes the effect previews of the loaded photo off the UI thread, then closes the progress dialog
 * and offers them; the chosen one replaces the photo.
 */
public final class EffectsLoaderThread implements Runnable {
    public final FramesAttachActivity activity;

    public EffectsLoaderThread(FramesAttachActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Read once into a final local, so the UI step below sees the same value even if the
        // static field changes in the meantime.
        final Bitmap source = FramesAttachActivity.loadedBitmap;
        if (source != null) {
            // All six filters start from this one scaled copy, not from the full-size source.
            Bitmap scaled = FramesAttachActivity.scaleToAspect(source);
            activity.effectBitmaps = new Bitmap[]{
                    FramesAttachActivity.toGrayscale(scaled),
                    FramesAttachActivity.adjustBrightness(scaled),
                    FramesAttachActivity.increaseContrast(scaled),
                    FramesAttachActivity.boostSaturation(scaled),
                    FramesAttachActivity.addRandomColorTint(scaled),
                    FramesAttachActivity.addNoise(scaled)};
        }
        // Views may only be touched on the UI thread; the dialog is dismissed even when there is
        // no photo, so it never stays open.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.effectsProgress.dismiss();
                if (source != null) {
                    showEffects();
                }
            }
        });
    }

    private void showEffects() {
        Gallery gallery = new Gallery(activity);
        gallery.setAdapter(activity.new EffectBitmapAdapter(activity));
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(gallery).setTitle("Select Effect ...").create();
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                activity.moveImage.setImageBitmap(activity.effectBitmaps[i]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

/*
 * Glide target that stores the decoded photo in the static FramesAttachActivity.loadedBitmap when
 * loading finishes; onLoadCleared does nothing, so that field keeps the last bitmap.
 */
package com.draladex.photoframes;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SourceBitmapTarget extends CustomTarget<Bitmap> {
    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        FramesAttachActivity.loadedBitmap = bitmap;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}

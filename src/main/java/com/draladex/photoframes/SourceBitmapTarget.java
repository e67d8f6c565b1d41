package com.draladex.photoframes;

import android.graphics.Bitmap;

import target.ResourceTarget;

/**
 * Each delivered bitmap replaces the static loadedBitmap shared with FramesAttachActivity.
 */
public final class SourceBitmapTarget extends ResourceTarget<Bitmap> {
    @Override
    public final void onResourceReady(Object obj) {
        FramesAttachActivity.loadedBitmap = (Bitmap) obj;
    }
}

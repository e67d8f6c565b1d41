/*
 * Logs the scanned path and the content URI the media scanner gave it; the URI is null when the
 * scan failed.
 */
package com.draladex.photoframes;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * The media scan's callback for a saved frame.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("ScanCompletedListener", "Scanned " + path + " -> " + uri);
    }
}

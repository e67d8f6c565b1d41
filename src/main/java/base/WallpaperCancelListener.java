/*
 * Dismisses the wallpaper dialog on its negative button and changes nothing else, so the current
 * wallpaper stays as it is.
 */
package base;

import android.content.DialogInterface;

import com.draladex.photoframes.FramesAttachActivity;

/**
 * No in the wallpaper dialog: closes the dialog.
 */
public final class WallpaperCancelListener implements DialogInterface.OnClickListener {
    public final FramesAttachActivity activity;

    public WallpaperCancelListener(FramesAttachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

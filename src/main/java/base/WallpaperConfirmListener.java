/*
 * Captures the activity's mainFrame as a bitmap, hands it to WallpaperManager, then dismisses the
 * dialog.
 */
package base;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.widget.Toast;

import com.draladex.photoframes.FramesAttachActivity;

import java.io.IOException;

/**
 * Yes in the wallpaper dialog: the framed layout as it shows becomes the wallpaper.
 */
public final class WallpaperConfirmListener implements DialogInterface.OnClickListener {
    public final FramesAttachActivity activity;

    public WallpaperConfirmListener(FramesAttachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            WallpaperManager.getInstance(activity).setBitmap(FramesAttachActivity.captureLayout(activity.mainFrame));
            Toast.makeText(activity, "Wallpaper Successfully Changed", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // If setBitmap throws IOException, no toast appears, but the dialog is still dismissed
            // below.
            e.printStackTrace();
        }
        // Runs after both outcomes, so the dialog always closes.
        dialog.dismiss();
    }
}

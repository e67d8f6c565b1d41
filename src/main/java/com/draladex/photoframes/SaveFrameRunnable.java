/*
 * Captures the framed layout and writes it as a quality 100 JPEG, named with the current time in
 * milliseconds, into a folder named after the app under the public Pictures directory. It reaches
 * the activity through SaveTask's button listener and stores the capture and file name on it. It
 * then asks the media scanner to index the file, cancels the save progress dialog, calls
 * onImageSaved and shows a toast with the folder name. Any exception is printed, the dialog is
 * cancelled and a failure toast is shown.
 */
package com.draladex.photoframes;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import com.trendx.appsgear.ganeshphotoframes.R;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveFrameRunnable implements Runnable {
    public final SaveTask saveTask;

    public SaveFrameRunnable(SaveTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public final void run() {
        saveTask.buttonListener.outerActivity().mainFrame = saveTask.buttonListener.outerActivity().findViewById(R.id.mainframe);
        saveTask.buttonListener.outerActivity().frameImage = saveTask.buttonListener.outerActivity().findViewById(R.id.frameImageView);
        // captureLayout disables the drawing cache again once it has copied it.
        saveTask.buttonListener.outerActivity().mainFrame.setDrawingCacheEnabled(true);
        saveTask.buttonListener.outerActivity().frameBitmap = FramesAttachActivity.captureLayout(saveTask.buttonListener.outerActivity().mainFrame);
        try {
            File externalStoragePublicDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + saveTask.buttonListener.outerActivity().getResources().getString(R.string.app_name) + "/");
            // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
            // below throws and the catch branch handles it.
            externalStoragePublicDirectory.mkdirs();
            saveTask.buttonListener.outerActivity().savedFileName = "no";
            saveTask.buttonListener.outerActivity().savedFileName = Long.toString(System.currentTimeMillis()) + ".jpg";
            externalStoragePublicDirectory = new File(externalStoragePublicDirectory, saveTask.buttonListener.outerActivity().savedFileName);
            try (FileOutputStream fileOutputStream = new FileOutputStream(externalStoragePublicDirectory)) {
                saveTask.buttonListener.outerActivity().frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            String[] strArr = new String[]{externalStoragePublicDirectory.toString()};
            // With null MIME types the scanner works out the type from the file itself;
            // ScanCompletedListener receives the result asynchronously.
            MediaScannerConnection.scanFile(saveTask.buttonListener.outerActivity(), strArr, null, new ScanCompletedListener());
            // The progress dialog is dismissed once the file is written and closed, or in the
            // catch when saving fails.
            if (saveTask.buttonListener.outerActivity().saveProgress != null) {
                saveTask.buttonListener.outerActivity().saveProgress.cancel();
            }
            saveTask.buttonListener.outerActivity().onImageSaved();
            Toast.makeText(saveTask.buttonListener.outerActivity().getApplicationContext(), "Image is Saved in  " + externalStoragePublicDirectory.getParentFile().getName(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            if (saveTask.buttonListener.outerActivity().saveProgress != null) {
                saveTask.buttonListener.outerActivity().saveProgress.cancel();
            }
            Toast.makeText(saveTask.buttonListener.outerActivity().getApplicationContext(), "Image is not Saved", Toast.LENGTH_SHORT).show();
        }
    }
}

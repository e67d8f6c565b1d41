/*
 * Posts a SaveFrameRunnable, built from this task, to the UI thread of the activity that owns the
 * button listener, since views must be captured there.
 */
package com.draladex.photoframes;

/**
 * The save thread's work: SaveFrameRunnable captures and writes the frame on the UI thread.
 */
public final class SaveTask implements Runnable {
    public final FramesAttachActivity.ButtonClickListener buttonListener;

    public SaveTask(FramesAttachActivity.ButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public final void run() {
        buttonListener.outerActivity().runOnUiThread(new SaveFrameRunnable(this));
    }
}

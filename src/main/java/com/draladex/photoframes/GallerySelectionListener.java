/*
 * Stores the frame-picker gallery's highlighted index in the static
 * FramesAttachActivity.selectedFrame, which the dialog's OK button then applies.
 */
package com.draladex.photoframes;

import android.view.View;
import android.widget.AdapterView;

public final class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        FramesAttachActivity.selectedFrame = i;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

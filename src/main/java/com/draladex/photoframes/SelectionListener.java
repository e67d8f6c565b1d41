/*
 * Records the Gallery's highlighted position in GalleryImagesActivity.selectedFramePosition for
 * the select button to send; clearing the selection keeps the last value.
 */
package com.draladex.photoframes;

import android.view.View;
import android.widget.AdapterView;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        GalleryImagesActivity.selectedFramePosition = pos;
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public SelectionListener() {

    }
}

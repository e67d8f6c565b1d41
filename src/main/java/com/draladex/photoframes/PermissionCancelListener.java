/*
 * Dismisses the permission dialog; no permission request is made from this button.
 */
package com.draladex.photoframes;

import android.content.DialogInterface;

/**
 * Cancel in the permission dialog: closes the dialog and nothing else.
 */
public final class PermissionCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Cancels the AlertDialog passed in on click; calling cancel() rather than dismiss() also notifies
 * any cancel listener on that dialog.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListenerB implements View.OnClickListener {
    final WebJsBridge owner;
    final AlertDialog dialog;

    CancelDialogListenerB(WebJsBridge bridge, AlertDialog dialog) {
        this.owner = bridge;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}

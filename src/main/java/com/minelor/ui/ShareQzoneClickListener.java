/*
 * Shares the profit to QZone through shareProfit with mode 4, then cancels the share dialog. The
 * post is prepared before the dialog is dismissed.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.view.View;

class ShareQzoneClickListener implements View.OnClickListener {
    final ShareDialogClickListener parent;
    final AlertDialog dialog;

    ShareQzoneClickListener(ShareDialogClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.shareProfit(4);
        dialog.cancel();
    }
}

/*
 * Closes the feedback confirmation dialog created by FeedbackCallback2 by cancelling it when its
 * OK view is tapped.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.view.View;

class ReplyDialogCloseListener implements View.OnClickListener {

    final FeedbackCallback2 callback;
    final AlertDialog dialog;

    ReplyDialogCloseListener(FeedbackCallback2 c2, AlertDialog dlg) {
        callback = c2;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}

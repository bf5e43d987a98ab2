/*
 * Cancels the dialog passed in when the clicked view fires; cancel(), unlike dismiss(), also runs
 * any cancel listener set on that dialog.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;

class CancelBirthdayClickListener implements View.OnClickListener {
    final BirthdayClickListener owner;
    final Dialog dialog;

    CancelBirthdayClickListener(BirthdayClickListener listener, Dialog dialog) {
        this.owner = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}

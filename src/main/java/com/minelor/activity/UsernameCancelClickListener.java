/*
 * Cancel button of the username dialog. It only cancels the dialog, which fires any cancel
 * listener set on it and leaves the name unchanged.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;

class UsernameCancelClickListener implements View.OnClickListener {

    final UsernameEditClickListener parent;
    final Dialog dialog;

    UsernameCancelClickListener(UsernameEditClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}

/*
 * When the username dialog is cancelled, re-enables the account screen's username layout so the
 * dialog can be opened again.
 */
package com.minelor.activity;

import android.content.DialogInterface;

class UsernameDialogCancelListener implements DialogInterface.OnCancelListener {

    final UsernameEditClickListener parent;

    UsernameDialogCancelListener(UsernameEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        parent.activity.usernameLayout.setEnabled(true);
    }
}

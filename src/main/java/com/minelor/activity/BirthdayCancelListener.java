/*
 * Turns the owning activity's birthdayLayout back on when the dialog it listens to is cancelled,
 * by back press or cancel().
 */
package com.minelor.activity;

import android.content.DialogInterface;

class BirthdayCancelListener implements DialogInterface.OnCancelListener {
    final BirthdayClickListener owner;

    BirthdayCancelListener(BirthdayClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.owner.activity.birthdayLayout.setEnabled(true);
    }
}

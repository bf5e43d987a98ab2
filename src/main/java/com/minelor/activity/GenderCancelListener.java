/*
 * Re-enables the owning activity's sexLayout whenever the dialog this listener watches is
 * cancelled, by back press or cancel().
 */
package com.minelor.activity;

import android.content.DialogInterface;

class GenderCancelListener implements DialogInterface.OnCancelListener {
    final GenderClickListener owner;

    GenderCancelListener(GenderClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.owner.activity.sexLayout.setEnabled(true);
    }
}

/*
 * Whenever the icon picker dialog is cancelled, re-enables the account screen's icon layout so it
 * can be tapped again.
 */
package com.minelor.activity;

import android.content.DialogInterface;

class IconPickCancelListener implements DialogInterface.OnCancelListener {

    final IconPickClickListener parent;

    IconPickCancelListener(IconPickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        parent.activity.iconLayout.setEnabled(true);
    }
}

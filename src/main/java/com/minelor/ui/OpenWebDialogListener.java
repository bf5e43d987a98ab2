/*
 * Dialog button handler that cancels its dialog and then opens WebActivity on
 * TTHApplication.config.getUrl(), passed as the "url" extra.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.minelor.activity.WebActivity;
import com.minelor.app.TTHApplication;

class OpenWebDialogListener implements View.OnClickListener{
    final HomeFragment home;
    final AlertDialog dialog;

    OpenWebDialogListener(final HomeFragment home, final AlertDialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancelling before starting the activity means the dialog is already gone when the user
        // returns from the web page.
        dialog.cancel();
        Intent intent = new Intent(home.getActivity(), WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("url", TTHApplication.config.getUrl());
        home.startActivity(intent);
    }
}

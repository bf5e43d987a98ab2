/*
 * Click handler that cancels its dialog and then asks the home fragment to request hongbao data
 * again, so closing the prompt starts a new fetch.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {
    final HomeFragment home;
    final AlertDialog dialog;

    DismissAndRefreshListener(final HomeFragment home, final AlertDialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        home.requestHongbaoData();
    }
}

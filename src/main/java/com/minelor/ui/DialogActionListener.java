/*
 * Dialog button handler whose effect is fixed by the action code given at construction. Code 1
 * cancels the dialog and opens ProfitDetailsActivity with type 1. Code 2 opens WebActivity on the
 * stored url. Any other code does nothing.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.minelor.activity.ProfitDetailsActivity;
import com.minelor.activity.WebActivity;

class DialogActionListener implements View.OnClickListener {
    final HomeFragment home;
    final int action;
    /**
     * Read only by action 2, so it may be anything for other codes.
     */
    final String url;
    final AlertDialog dialog;

    DialogActionListener(final HomeFragment home, final int action, final String url, final AlertDialog dialog) {
        this.home = home;
        this.action = action;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                dialog.cancel();
                Intent intent = new Intent(home.getActivity(), ProfitDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("type", 1);
                home.startActivity(intent);
                break;
            // Unlike action 1, this path does not cancel the dialog before starting the web page.
            case 2:
                Intent webIntent = new Intent(home.getActivity(), WebActivity.class);
                webIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                webIntent.putExtra("url", url);
                home.startActivity(webIntent);
                break;
            default:
                break;
        }
    }
}

/*
 * Shares the profit to a WeChat chat through shareProfit with mode 1, then cancels the share
 * dialog. The post is prepared before the dialog is dismissed.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.view.View;

class ShareWeixinClickListener implements View.OnClickListener {
    final ShareDialogClickListener parent;
    final AlertDialog dialog;

    ShareWeixinClickListener(ShareDialogClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.shareProfit(1);
        dialog.cancel();
    }
}

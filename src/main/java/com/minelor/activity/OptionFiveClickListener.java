package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class OptionFiveClickListener implements View.OnClickListener {
    final WebJsBridge owner;
    final String text1;
    final String text2;
    final String text3;
    final int index;
    final String text4;
    final AlertDialog dialog;

    OptionFiveClickListener(WebJsBridge bridge, String text1, String text2, String text3, int index, String text4, AlertDialog dialog) {
        this.owner = bridge;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.index = index;
        this.text4 = text4;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.share(5, this.text1, this.text2, this.text3, this.index, this.text4);
        this.dialog.cancel();
    }
}

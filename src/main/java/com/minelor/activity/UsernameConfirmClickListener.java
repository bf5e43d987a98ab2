/*
 * Confirm button of the username dialog. Blank or whitespace-only input shows a toast and keeps
 * the dialog open. Otherwise the dialog closes, and the untrimmed text is submitted as the name,
 * with empty strings for the other two fields.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.minelor.util.ToastUtil;

class UsernameConfirmClickListener implements View.OnClickListener {

    final UsernameEditClickListener parent;
    final EditText input;
    final Dialog dialog;

    UsernameConfirmClickListener(UsernameEditClickListener parent, EditText input, Dialog dialog) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (input.getText().toString().trim().isEmpty()) {
            ToastUtil.show(parent.activity.getApplicationContext(), "请输入姓名");
        } else {
            dialog.cancel();
            parent.activity.submitInfo(input.getText().toString(), "", "");
        }
    }
}

/*
 * Opens the bank card screen only for certified users. A tap checks the shared certificate status
 * and either starts the activity or shows a toast asking the user to authenticate first.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.BankCodeActivity;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

class BankClickListener implements View.OnClickListener {
    final MineFragment fragment;

    BankClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Status 1 is the value MineFragment shows as passed. Status 2 (not passed) and any other
        // value fall through to the toast.
        if (TTHApplication.certificate.getStatus() == 1) {
            Intent intent = new Intent(fragment.getActivity(), BankCodeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fragment.startActivity(intent);
        } else {
            ToastUtil
                    .show(fragment.getActivity(),
                            R.string.please_authentication);
        }
    }
}

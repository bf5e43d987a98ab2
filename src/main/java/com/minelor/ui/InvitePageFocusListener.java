package com.minelor.ui;

import android.view.View;

class InvitePageFocusListener implements View.OnFocusChangeListener {
    final CertificationFragment fragment;

    InvitePageFocusListener(CertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && fragment.nameInput.getText().toString().contains("*")) {
            fragment.nameInput.setText("");
        }
    }
}

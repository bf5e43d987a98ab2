/*
 * Focus listener for CertificationFragment's name field: on gaining focus, text containing an
 * asterisk is cleared, so the user types a fresh name instead of editing the one shown.
 */
package com.minelor.ui;

import android.view.View;

class ClearNameMaskOnFocusListener implements View.OnFocusChangeListener {
    final CertificationFragment fragment;

    ClearNameMaskOnFocusListener(CertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && fragment.nameInput.getText().toString().contains("*")) {
            fragment.nameInput.setText("");
        }
    }
}

/*
 * Keeps CertificationFragment's name input passed through ParamEncoder.sanitize on every edit.
 */
package com.minelor.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.minelor.util.ParamEncoder;

class SanitizingTextWatcher implements TextWatcher {
    final CertificationFragment owner;

    SanitizingTextWatcher(CertificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable=owner.nameInput.getText();
        String name=editable.toString();
        String new_name= ParamEncoder.sanitize(name.toString());
        // Rewriting only when the text differs stops the setText below from re-triggering this
        // watcher without end. The cursor then moves to the end of the new text.
        if(!name.equals(new_name)){
            owner.nameInput.setText(new_name);
            owner.nameInput.setSelection(new_name.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

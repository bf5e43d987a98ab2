/*
 * Toggles whether the password field shows its text. Checked sets a visible-password input type,
 * and unchecked restores masked text-password input. The field is read from LoginActivity or
 * RegActivity at construction, so its passwordEdit must already be assigned when the listener is
 * built.
 */
package com.minelor.activity;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * 密码可见性
 *
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final EditText passwordEdit;

    PasswordVisibilityListener(LoginActivity owner) {
        this.passwordEdit = owner.passwordEdit;
    }

    PasswordVisibilityListener(RegActivity owner) {
        this.passwordEdit = owner.passwordEdit;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_NORMAL | InputType
                    .TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}

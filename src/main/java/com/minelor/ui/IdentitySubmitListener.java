/*
 * Checks the identity form on the certification fragment when submit is tapped and submits it only
 * if every check passes. The checks run in a fixed order and stop at the first failure, which is
 * reported as a toast. Once the name and number pass, the number goes through IdCardValidator, and
 * a picture file must be chosen before the fragment shows its loading view and calls submitAuth.
 */
package com.minelor.ui;

import android.view.View;

import com.minelor.huaping.R;
import com.minelor.util.IdCardValidator;
import com.minelor.util.ToastUtil;

class IdentitySubmitListener implements View.OnClickListener {
    final CertificationFragment fragment;

    IdentitySubmitListener(CertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.nameInput.getText() == null || "".equals(fragment.nameInput.getText().toString())) {
            ToastUtil.show(fragment.getActivity(), R.string.id_name_can_not_empty);
        } else if (fragment.nameInput.getText().toString().contains("*")) {
            ToastUtil.show(fragment.getActivity(), R.string.please_input_name_again);
        } else if (fragment.numberInput.getText() == null || "".equals(fragment.numberInput.getText().toString())) {
            ToastUtil.show(fragment.getActivity(), R.string.id_number_can_not_empty);
        } else if (fragment.numberInput.getText().toString().contains("*")) {
            ToastUtil.show(fragment.getActivity(), R.string.please_input_id_number_again);
        } else if (fragment.nameInput.getText().toString().length() < 2) {
            ToastUtil.show(fragment.getActivity(), R.string.name_lengh_can_less_two);
        } else {
            try {
                // The number is validated in upper case, but submitAuth receives the text as
                // typed. Any exception counts as invalid, and its message is shown directly.
                IdCardValidator.validate(fragment.numberInput.getText().toString().toUpperCase());
            } catch (Exception e) {
                ToastUtil.show(fragment.getActivity(), e.getMessage());
                return;
            }

            if (fragment.pictureFile == null) {
                // A stored picture URL with no new file means an earlier picture is on record, so
                // the user is asked to select it again rather than told it is missing.
                if (fragment.info.getPictureUrl() != null) {
                    ToastUtil.show(fragment.getActivity(), R.string.please_select_id_picture_again);
                } else {
                    ToastUtil.show(fragment.getActivity(), R.string.id_picture_can_not_empty);
                }
            } else {
                fragment.showLoading();
                fragment.submitAuth(
                        fragment.nameInput.getText().toString(),
                        fragment.numberInput.getText().toString(),
                        fragment.pictureFile
                );
            }
        }
    }
}

/*
 * Keeps the activity's gender field in step with the radio group. The man button sets "man", and
 * any other checked id, including none, sets "woman".
 */
package com.minelor.activity;

import android.widget.RadioGroup;

import com.minelor.huaping.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

    final GenderClickListener editor;

    GenderCheckListener(GenderClickListener editor) {
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.man) {
            editor.activity.gender = "man";
        } else {
            editor.activity.gender = "woman";
        }
    }
}

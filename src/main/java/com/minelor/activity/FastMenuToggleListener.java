/*
 * Fast-menu switch in SettingActivity: each change updates TTHApplication.menuFastEnabled for the
 * running app and saves the same value through PrefsUtil under "menufast".
 */
package com.minelor.activity;

import android.widget.CompoundButton;

import com.minelor.app.TTHApplication;
import com.minelor.util.PrefsUtil;

class FastMenuToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    FastMenuToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TTHApplication.menuFastEnabled = isChecked;
        PrefsUtil.put(activity.getApplicationContext(), "menufast", Boolean.valueOf(isChecked));
    }
}

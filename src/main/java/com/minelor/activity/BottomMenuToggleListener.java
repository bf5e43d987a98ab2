/*
 * Bottom-menu switch in SettingActivity: each change updates TTHApplication.menuBottomEnabled for
 * the running app and saves the same value through PrefsUtil under "menubottom".
 */
package com.minelor.activity;

import android.widget.CompoundButton;

import com.minelor.app.TTHApplication;
import com.minelor.util.PrefsUtil;

class BottomMenuToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    BottomMenuToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TTHApplication.menuBottomEnabled = isChecked;
        PrefsUtil.put(activity.getApplicationContext(), "menubottom", Boolean.valueOf(isChecked));
    }
}

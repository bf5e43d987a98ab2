/*
 * Settings switch for the push lock: each toggle sets the static TTHApplication.pushLockEnabled
 * and stores the same boolean under the "pushlock" preference, so the live flag and the saved
 * value agree.
 */
package com.minelor.activity;

import android.widget.CompoundButton;

import com.minelor.app.TTHApplication;
import com.minelor.util.PrefsUtil;

class PushLockToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    PushLockToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TTHApplication.pushLockEnabled = isChecked;
        PrefsUtil.put(activity.getApplicationContext(), "pushlock", Boolean.valueOf(isChecked));
    }
}

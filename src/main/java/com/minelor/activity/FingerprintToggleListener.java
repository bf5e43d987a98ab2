/*
 * Fingerprint switch in SettingActivity: each change updates TTHApplication.fingerEnabled for the
 * running app and saves the same value through PrefsUtil under "finger".
 */
package com.minelor.activity;

import android.widget.CompoundButton;

import com.minelor.app.TTHApplication;
import com.minelor.util.PrefsUtil;

class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    FingerprintToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TTHApplication.fingerEnabled = isChecked;
        PrefsUtil.put(activity.getApplicationContext(), "finger", Boolean.valueOf(isChecked));
    }
}

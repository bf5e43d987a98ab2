/*
 * Settings switch for weather info: each toggle sets the static TTHApplication.weatherInfoEnabled
 * and stores the same boolean under the "weatherinfo" preference, so both stay equal.
 */
package com.minelor.activity;

import android.widget.CompoundButton;

import com.minelor.app.TTHApplication;
import com.minelor.util.PrefsUtil;

class WeatherInfoToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    WeatherInfoToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TTHApplication.weatherInfoEnabled = isChecked;
        PrefsUtil.put(activity.getApplicationContext(), "weatherinfo", Boolean.valueOf(isChecked));
    }
}

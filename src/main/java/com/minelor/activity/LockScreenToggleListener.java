/*
 * Settings switch for the lock screen: the choice goes to TTHApplication.lockEnabled and to
 * PrefsUtil under "lock", and LockScreenService is started or stopped to match.
 */
package com.minelor.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.minelor.app.LockScreenService;
import com.minelor.app.TTHApplication;
import com.minelor.util.PrefsUtil;

class LockScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    LockScreenToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TTHApplication.lockEnabled = isChecked;
        PrefsUtil.put(activity.getApplicationContext(), "lock", Boolean.valueOf(isChecked));
        Intent intent = new Intent(activity.getApplicationContext(), LockScreenService.class);
        if (isChecked) {
            activity.startService(intent);
            // startService is asynchronous, so on the first enable instance may still be null
            // here, and the keyguard call is skipped.
            if (LockScreenService.instance != null) {
                LockScreenService.instance.disableKeyguard();
            }
        } else {
            // The keyguard is restored before the service is stopped, while instance still refers
            // to it.
            if (LockScreenService.instance != null) {
                LockScreenService.instance.enableKeyguard();
            }
            activity.stopService(intent);
        }
    }
}

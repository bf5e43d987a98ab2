/*
 * Logs the user out: it turns off the app's lock features, clears stored lock and user data, opens
 * the login screen and closes both the account and main activities.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

import com.minelor.app.LockScreenService;
import com.minelor.app.TTHApplication;
import com.minelor.sql.LockNavigation;
import com.minelor.util.PrefsUtil;

class LogoutClickListener implements View.OnClickListener {
    final AccountExitClickListener owner;

    LogoutClickListener(AccountExitClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(View view) {
        // The keyguard is re-enabled only when the lock service is running.
        if(LockScreenService.instance != null) {
            LockScreenService.instance.enableKeyguard();
        }

        try {
            // A database failure is only printed, and logout carries on.
            TTHApplication.dbUtils.deleteAll(LockNavigation.class);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        // Each lock flag is cleared both in memory and in preferences, so a restart does not turn
        // it back on.
        TTHApplication.pushLockEnabled = false;
        PrefsUtil.put(this.owner.activity.getApplicationContext(), "pushlock", Boolean.valueOf(false));
        PrefsUtil.put(this.owner.activity.getApplicationContext(), "lock", Boolean.valueOf(false));
        TTHApplication.lockEnabled = false;
        TTHApplication.clearUserData();
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.owner.activity.startActivity(intent);
        // Resets the next lock time, which is stored as the string "0".
        PrefsUtil.put(this.owner.activity.getApplicationContext(), "nextlocktime", "0");
        this.owner.activity.finish();
        // MainActivity is also finished so the login screen is not left with the old session
        // behind it.
        MainActivity.instance.finish();
    }
}

/*
 * Builds a new confirmation dialog on each tap. Cancel closes it. OK clears the lock-screen state
 * and user session and returns to login, in this order: keyguard first, then stored navigation
 * entries, flags, preferences and user data, and finally the activity changes.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.minelor.app.LockScreenService;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.sql.LockNavigation;
import com.minelor.util.PrefsUtil;

/** setting5: the exit (logout) confirmation, dlg_exit as AccountExitClickListener shows it; OK logs out as LogoutClickListener does */
class ExitDialogClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ExitDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // show() comes before setContentView because the AlertDialog sets up its window on show;
        // setting the content afterwards replaces the default layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dlg_exit);
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        window.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The service may not be running; the null check skips restoring the keyguard in
                // that case.
                if (LockScreenService.instance != null) {
                    LockScreenService.instance.enableKeyguard();
                }
                try {
                    TTHApplication.dbUtils.deleteAll(LockNavigation.class);
                } catch (com.lidroid.xutils.exception.DbException e) {
                    e.printStackTrace();
                }
                TTHApplication.pushLockEnabled = false;
                TTHApplication.lockEnabled = false;
                PrefsUtil.put(activity.getApplicationContext(), "pushlock", Boolean.valueOf(false));
                // Preferences are reset as well as the in-memory flags, so PrefsUtil no longer
                // holds the old lock settings.
                PrefsUtil.put(activity.getApplicationContext(), "lock", Boolean.valueOf(false));
                PrefsUtil.put(activity.getApplicationContext(), "nextlocktime", "0");
                TTHApplication.clearUserData();
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                // REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                activity.finish();
                // MainActivity is finished through its static instance so it does not stay under
                // the login screen.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
            }
        });
    }
}

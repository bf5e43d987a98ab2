/*
 * Asks the launcher, through a broadcast, to add a home-screen shortcut that opens
 * WelcomeActivity, then closes the dialog whose button was clicked.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.minelor.huaping.R;

class CreateShortcutListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final AlertDialog dialog;

    CreateShortcutListener(WelcomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this.activity.getApplicationContext(), R.mipmap.ic_launcher);
        Intent launchIntent = new Intent(this.activity.getApplicationContext(), WelcomeActivity.class);
        // With duplicate set to false, the launcher is asked not to add a second shortcut when one
        // with this name already exists.
        shortcutIntent.putExtra("duplicate", false);
        shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", this.activity.getString(R.string.app_name));
        shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
        this.activity.sendBroadcast(shortcutIntent);
        // The dialog closes right after sending, whatever the launcher decides, because
        // sendBroadcast returns without waiting for a receiver.
        this.dialog.cancel();
    }
}

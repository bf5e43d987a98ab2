/*
 * Runs after the welcome screen and sends the user to MainActivity if a user key is held, or to
 * LoginActivity if not.
 */
package com.minelor.activity;

import android.content.Intent;

import com.minelor.app.TTHApplication;

class DelayedLaunchRunnable implements Runnable {
    final WelcomeActivity activity;

    DelayedLaunchRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;
        // An empty key means nobody is signed in.
        if(!TTHApplication.userKey.equals("")) {
            intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(intent);
            // Finishing removes the welcome screen so Back does not return to it.
            this.activity.finish();
        } else {
            intent = new Intent(this.activity.getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(intent);
            this.activity.finish();
        }

    }
}

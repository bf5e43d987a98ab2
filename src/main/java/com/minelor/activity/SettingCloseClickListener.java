/*
 * Close button of the settings screen; a click finishes SettingActivity.
 */
package com.minelor.activity;

import android.view.View;

class SettingCloseClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCloseClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

package com.minelor.activity;

import android.view.View;

import com.minelor.util.UpdateChecker;

/** version row: UpdateChecker offers the download when outdated; UpdateCheckListener toasts no_update otherwise */
class AboutVersionClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutVersionClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new UpdateChecker(activity).check(new UpdateCheckListener(this));
    }
}

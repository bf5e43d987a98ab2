/*
 * Receives the result of an update check started from AboutVersionClickListener. It shows the
 * no_update toast only when isLatest is true, and a false result does nothing here.
 */
package com.minelor.activity;

import com.minelor.huaping.R;
import com.minelor.util.BooleanCallback;
import com.minelor.util.ToastUtil;

class UpdateCheckListener implements BooleanCallback {
    final AboutVersionClickListener listener;

    UpdateCheckListener(AboutVersionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean isLatest) {
        if (isLatest == true) {
            ToastUtil.show(listener.activity.getApplicationContext(),
                    listener.activity.getString(R.string.no_update));
        }
    }
}

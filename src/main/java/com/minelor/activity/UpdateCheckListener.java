package com.minelor.activity;

import com.minelor.huaping.R;
import com.minelor.util.BooleanCallback;
import com.minelor.util.ToastUtil;

class UpdateCheckListener implements BooleanCallback {
    final AboutVersionClickListener activity;

    UpdateCheckListener(AboutVersionClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean hasUpdate) {
        if (hasUpdate == true) {
            ToastUtil.show(activity.activity.getApplicationContext(),
                    activity.activity.getString(R.string.no_update));
        }
    }
}

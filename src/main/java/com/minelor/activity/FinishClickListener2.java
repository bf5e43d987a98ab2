package com.minelor.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final WebActivity activity;

    FinishClickListener2(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

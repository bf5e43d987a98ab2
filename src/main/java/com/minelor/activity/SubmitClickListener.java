package com.minelor.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final Reg2Activity activity;

    SubmitClickListener(Reg2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestSmsCode();
    }
}

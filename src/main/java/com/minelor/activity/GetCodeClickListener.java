package com.minelor.activity;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener {
    final Reg2Activity activity;

    GetCodeClickListener(Reg2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitRegistration();
    }
}

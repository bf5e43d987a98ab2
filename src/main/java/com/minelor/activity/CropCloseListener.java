package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CropCloseListener implements OnClickListener {
    final CropActivity activity;

    CropCloseListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

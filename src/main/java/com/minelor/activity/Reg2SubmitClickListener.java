/*
 * Forwards a tap to Reg2Activity.submitRegistration and ignores which view was tapped.
 */
package com.minelor.activity;

import android.view.View;

class Reg2SubmitClickListener implements View.OnClickListener {
    final Reg2Activity activity;

    Reg2SubmitClickListener(Reg2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitRegistration();
    }
}

/*
 * Click handler that closes the Reg2Activity it holds by finishing it when tapped.
 */
package com.minelor.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Reg2Activity activity;

    CloseClickListener(Reg2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish() ends this activity and returns to whatever screen is below it on the back
        // stack.
        this.activity.finish();
    }
}

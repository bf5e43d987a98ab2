/*
 * Back button for AuthActivity; finishing it returns to the activity below on the back stack.
 */
package com.minelor.activity;

import android.view.View;

class AuthBackClickListener implements View.OnClickListener {
    final AuthActivity activity;

    AuthBackClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Steps a YinDaoActivity through its layoutIds pages one click at a time, and finishes the
 * activity once a click lands on the last page.
 */
package com.minelor.activity;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final YinDaoActivity activity;

    NextPageClickListener(YinDaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.index == this.activity.layoutIds.length - 1) {
            this.activity.finish();
        } else {
            ++this.activity.index;
            this.activity.setContentView(this.activity.layoutIds[this.activity.index]);
            // Called after setContentView so that it acts on the newly set page.
            this.activity.bindNextButton();
        }

    }
}

/*
 * Runnable that drives the code button's countdown through the activity's handler. It re-posts
 * itself every second while countdownSeconds is non-zero, then re-enables the button with the
 * resend label.
 */
package com.minelor.activity;

import com.minelor.huaping.R;

class CodeCountdownTask implements Runnable {
    final Reg2Activity activity;

    CodeCountdownTask(Reg2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: starting from 60, ticks show 59 down to 0, and the tick about 60 seconds after
        // the first one re-enables the button.
        if(this.activity.countdownSeconds != 0) {
            --this.activity.countdownSeconds;
            this.activity.codeButton.setText("请等待" + this.activity.countdownSeconds + "秒");
            this.activity.handler.postDelayed(this, 1000L);
        } else {
            this.activity.codeButton.setText(R.string.code_re);
            this.activity.codeButton.setEnabled(true);
            // Removes any pending copy of this task so no further ticks run.
            this.activity.handler.removeCallbacks(this);
        }

    }
}

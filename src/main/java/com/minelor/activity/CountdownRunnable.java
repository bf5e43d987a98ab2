/*
 * One tick of the code-button countdown. While countdown is not zero, it decrements the count,
 * shows the remaining seconds and reposts itself one second later. At zero it restores the button
 * and stops.
 */
package com.minelor.activity;

import com.minelor.huaping.R;

class CountdownRunnable implements Runnable {
    final BankCodeActivity activity;

    CountdownRunnable(BankCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown != 0) {
            activity.countdown--;
            activity.codeButton.setText("请等待" + activity.countdown
                    + "秒");
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.codeButton.setText(R.string.code_re);
            activity.codeButton.setEnabled(true);
            activity.handler.removeCallbacks(this);
        }
    }
}

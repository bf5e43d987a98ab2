/*
 * Reruns ExchangeFragment's category request when the error layout is tapped.
 */
package com.minelor.ui;

import android.view.View;

class ExchangeRetryListener implements View.OnClickListener {

    final ExchangeFragment fragment;

    ExchangeRetryListener(ExchangeFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.requestExchangeList();
    }
}

package com.minelor.ui;

import android.view.View;

class DelegateClickListener implements View.OnClickListener{
    final CertificationFragment delegate;

    DelegateClickListener(final CertificationFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        delegate.showPicDialog();
    }
}

/*
 * Click handler that forwards each tap to showPicDialog on the CertificationFragment given at
 * construction.
 */
package com.minelor.ui;

import android.view.View;

class ShowPicDialogClickListener implements View.OnClickListener{
    final CertificationFragment delegate;

    ShowPicDialogClickListener(final CertificationFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        delegate.showPicDialog();
    }
}

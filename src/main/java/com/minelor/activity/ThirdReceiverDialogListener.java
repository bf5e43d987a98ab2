/*
 * Per-row click handler for RecordAdapter. Each tap builds a new AlertDialog on the adapter's
 * activity and fills its window with the dlg_receiver layout. It then wires the cancel view to
 * ThirdCancelDialogListener and the ok view to ThirdConfirmReceiptListener, both given this
 * listener and the dialog.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.minelor.huaping.R;

class ThirdReceiverDialogListener implements View.OnClickListener {
    final RecordAdapter adapter;
    /**
     * Row index fixed at construction; the dialog listeners receive this object and can read it.
     */
    final int position;

    ThirdReceiverDialogListener(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = (new android.app.AlertDialog.Builder(this.adapter.activity)).create();
        // The dialog must be shown before its content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite an earlier setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dlg_receiver);
        // Views are looked up on the window because the custom layout now forms the dialog's
        // content.
        TextView okView = (TextView)window.findViewById(R.id.ok);
        TextView cancelView = (TextView)window.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new ThirdCancelDialogListener(this, dialog));
        okView.setOnClickListener(new ThirdConfirmReceiptListener(this, dialog));
    }
}

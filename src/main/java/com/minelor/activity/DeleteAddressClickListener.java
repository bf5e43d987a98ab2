/*
 * For one address row, shows a confirmation dialog built from a custom layout. Confirm deletes the
 * address at the stored position, and cancel only closes the dialog.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.minelor.huaping.R;

class DeleteAddressClickListener implements View.OnClickListener {

    final AddressListAdapter parent;
    final int position;

    DeleteAddressClickListener(AddressListAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = new AlertDialog.Builder(parent.activity).create();
        // The window's content is replaced only after show(), so the custom layout and its views
        // are looked up once the dialog is on screen.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dlg_exit);
        TextView ok = (TextView) window.findViewById(R.id.ok);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        TextView content = (TextView) window.findViewById(R.id.content);
        TextView title = (TextView) window.findViewById(R.id.title);
        // The shared dialog layout gets title and message text specific to deleting an address.
        title.setText("确认删除");
        content.setText("确认删除这个收货地址吗？");
        cancel.setOnClickListener(new DeleteCancelClickListener(this, dialog));
        ok.setOnClickListener(new DeleteConfirmClickListener(this, dialog));

    }
}

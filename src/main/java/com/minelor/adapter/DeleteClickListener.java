/*
 * Opens a confirmation dialog for the phone at a fixed position of a PhoneListAdapter, wiring its
 * ok button to ConfirmDeleteClickListener and its cancel button to CancelClickListener.
 */
package com.minelor.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.minelor.huaping.R;

/**
 * 删除点击事件监听器
 *
 */
class DeleteClickListener implements View.OnClickListener {

	final PhoneListAdapter owner;
	final int position;

	DeleteClickListener(PhoneListAdapter phoneListAdapter,int position) {
		this.owner = phoneListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		final AlertDialog dialog = new AlertDialog.Builder(owner.context)
				.create();
		// The dialog is shown before its content is replaced because AlertDialog installs its own
		// layout when it is first shown, which would overwrite a layout set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dlg_exit);
		TextView okButton = (TextView) window
				.findViewById(R.id.ok);
		TextView cancelButton = (TextView) window
				.findViewById(R.id.cancel);
		TextView title = (TextView) window
				.findViewById(R.id.title);
		TextView content = (TextView) window.findViewById(R.id.content);
		title.setText(R.string.remind);
		// The prompt is the resource text followed directly by the phone number.
		content.setText(owner.context.getResources().getText(R.string.are_you_sure_want_to_delete)+owner.phones.get(position).getPhone());
		cancelButton.setOnClickListener(new CancelClickListener(this,dialog));
		okButton.setOnClickListener(new ConfirmDeleteClickListener(this,dialog));
	}

}

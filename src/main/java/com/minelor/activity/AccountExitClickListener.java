/*
 * Shows an exit confirmation dialog when the exit button is clicked, giving dialog cancellation
 * and the cancel button to their own listeners and the ok button to LogoutClickListener.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.minelor.huaping.R;

class AccountExitClickListener implements OnClickListener {
	final AccountActivity activity ; 
	
	AccountExitClickListener(AccountActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		// The button is disabled before the dialog opens so further taps do nothing; this method
		// never re-enables it.
		activity.exitButton.setEnabled(false);
		AlertDialog dialog = new AlertDialog.Builder(activity).create() ;
		dialog.show() ;
		Window window = dialog.getWindow();
		// The custom layout is set only after show(), on the shown dialog's window.
		window.setContentView(R.layout.dlg_exit) ;
		dialog.setOnCancelListener(new CancelDialogListener3(this)) ;
		TextView ok = (TextView)window.findViewById(R.id.ok) ;
		TextView cancel = (TextView) window.findViewById(R.id.cancel) ;
		cancel.setOnClickListener(new CancelDialogListener4(this,dialog)) ;
		ok.setOnClickListener(new LogoutClickListener(this)) ;
	}

}

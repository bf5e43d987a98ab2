/*
 * Confirm button of the non-wifi download dialog. It closes the dialog, then reruns the download
 * click with mobileConfirmed set so that the dialog is skipped.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class WifiDialogConfirmListener implements OnClickListener
{
	final AppDownloadClickListener listener;
	final AlertDialog dialog;

	WifiDialogConfirmListener(AppDownloadClickListener listener, AlertDialog dialog)
	{
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		listener.activity.downloadDeclined = false;
		listener.mobileConfirmed = true;
		listener.onClick(v);
		// The flag is reset afterwards so the next click on a mobile network asks again.
		listener.mobileConfirmed = false;
	}

}

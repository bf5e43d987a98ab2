/*
 * Resets the activity's loading flag to false whenever the dialog this listener is registered on
 * is cancelled.
 */
package com.minelor.activity;

import android.content.DialogInterface;

class SingleWallPaperCancelListener implements android.content.DialogInterface.OnCancelListener  {
	final SingleWallPaperActivity activity  ;
	
	SingleWallPaperCancelListener(SingleWallPaperActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loading = false ;
	}
}

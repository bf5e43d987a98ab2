/*
 * Closes the invite screen when its finish button is clicked.
 */
package com.minelor.activity;

import android.view.View;

class InviteFinishListener implements View.OnClickListener {
	private final InviteActivity activity;

	InviteFinishListener(InviteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

/*
 * Moves the invite pager to its second page, index 1, when this tab is clicked;
 * InvitePageChangeListener clicks this tab when that page is selected.
 */
package com.minelor.activity;

import android.view.View;

class InviteTab1Listener implements View.OnClickListener {
	private final InviteActivity activity;

	InviteTab1Listener(InviteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(1);
	}

}

/*
 * Opens the invite screen from the goods screen, bringing an existing instance to the front
 * instead of stacking another one.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class InviteClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	InviteClickListener(GoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), InviteActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

}

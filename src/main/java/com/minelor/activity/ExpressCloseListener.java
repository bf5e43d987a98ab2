/*
 * Click handler that closes the order tracking screen by finishing ExpressActivity.
 */
package com.minelor.activity;

import android.view.View;

class ExpressCloseListener implements View.OnClickListener {

	final ExpressActivity activity;
	
	ExpressCloseListener(ExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

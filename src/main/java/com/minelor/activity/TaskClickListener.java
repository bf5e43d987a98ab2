/*
 * Opens the task screen from the goods screen, bringing an existing instance to the front instead
 * of adding another copy to the back stack.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class TaskClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	TaskClickListener(GoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),MinelorTaskActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

}

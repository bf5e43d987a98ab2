package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class GoToTaskClickListener implements View.OnClickListener {
	final ProfitItemClickListener parent;

	GoToTaskClickListener(ProfitItemClickListener l) {
		this.parent = l;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.parent.adapter.activity.getApplicationContext(), MinelorTaskActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.parent.adapter.activity.startActivity(intent);
	}
}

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
		intent.addFlags(131072);
		this.parent.adapter.activity.startActivity(intent);
	}
}

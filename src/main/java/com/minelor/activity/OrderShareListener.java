package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Share button of an order's success dialog: offers the order's share url to the sharing apps. */
class OrderShareListener implements View.OnClickListener {
	final Activity activity;
	final String url;

	OrderShareListener(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, url);
		activity.startActivity(Intent.createChooser(shareIntent, activity.getTitle()));
	}
}

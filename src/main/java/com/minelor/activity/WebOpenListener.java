/*
 * Opens the web screen on the question page from the app config, titled with the my_question
 * string.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;

class WebOpenListener implements View.OnClickListener {
	private final AboutActivity activity;

	WebOpenListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {		
		Intent intent = new Intent(activity.getApplicationContext(),
				WebActivity.class);
		// The URL is read from the config at click time, not when this listener is created.
		intent.putExtra("url", TTHApplication.config.getQuestionUrl());
		intent.putExtra("title",
				activity.getString(R.string.my_question));
		activity.startActivity(intent);
	}

}

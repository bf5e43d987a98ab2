/*
 * Shows the title and message passed in the "title" and "msg" extras, with a back arrow that only
 * finishes the screen.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;

/** After an order page's purchase: the server's title and message; back returns to the order page. */
public class OrderAfterSuccessActivity extends Activity {

	@ViewInject(R.id.title)
	TextView titleView;

	@ViewInject(R.id.back)
	ImageView backView;

	@ViewInject(R.id.text)
	TextView msgView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_success);
		ViewUtils.inject(this);
		// A missing extra yields null, and TextView shows null as empty text.
		titleView.setText(getIntent().getStringExtra("title"));
		msgView.setText(getIntent().getStringExtra("msg"));
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing removes this screen from the back stack, which uncovers the activity
				// below it.
				finish();
			}
		});
	}
}

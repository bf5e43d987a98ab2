/*
 * Base for screens with a fixed creation order. onCreate sets the layout from getLayoutId, then
 * calls initViews, then initData, so initData runs after the views are found.
 */
package com.minelor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;

public abstract class BaseActivity extends FragmentActivity implements OnClickListener {

	protected abstract int getLayoutId();

	protected abstract void initViews();

	protected abstract void initData();

	/**
	 * The unchecked cast lets callers assign to any View subtype. A wrong type fails at the call
	 * site.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) super.findViewById(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		initData();
	}

	@Override
	public void onClick(View v) {
	}

}

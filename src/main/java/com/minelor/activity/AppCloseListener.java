/*
 * Finishes AppActivity when its view is clicked.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AppCloseListener implements OnClickListener
{
	final AppActivity activity;

	AppCloseListener(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		activity.finish();
	}

}

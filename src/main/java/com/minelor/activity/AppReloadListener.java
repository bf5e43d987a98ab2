/*
 * Reloads AppActivity's web view on click, after setting its firstLoad flag back to true.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AppReloadListener implements OnClickListener
{
	final AppActivity activity;

	AppReloadListener(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View view)
	{
		activity.firstLoad = true;
		activity.webView.reload();
	}

}

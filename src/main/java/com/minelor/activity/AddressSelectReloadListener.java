/*
 * Reloads the addresses on click, showing the loading indicator before the request starts.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddressSelectReloadListener implements OnClickListener
{
	final AddressSelectActivity activity;

	AddressSelectReloadListener(AddressSelectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showLoading();
		activity.loadAddresses();
	}

}

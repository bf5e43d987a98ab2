/*
 * Finishes AddressSelectActivity when its view is clicked, which closes the address picker.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddressSelectCloseListener implements OnClickListener
{
	final AddressSelectActivity activity;

	AddressSelectCloseListener(AddressSelectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}

/*
 * Finishes AddressAddActivity on click, which closes the add-address form without sending
 * anything.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddressAddCloseListener implements OnClickListener
{
	final AddressAddActivity activity;

	AddressAddCloseListener(AddressAddActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}

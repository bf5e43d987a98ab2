/*
 * Finishes AddressEditActivity on click, which closes the edit form without sending anything.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddressEditCloseListener implements OnClickListener
{
	final AddressEditActivity activity;

	AddressEditCloseListener(AddressEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}

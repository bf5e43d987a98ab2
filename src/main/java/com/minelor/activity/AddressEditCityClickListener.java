/*
 * Starts CityActivity from the edit-address screen when its view is clicked, and waits for a
 * result.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AddressEditCityClickListener implements OnClickListener
{
	final AddressEditActivity activity;

	AddressEditCityClickListener(AddressEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, CityActivity.class);
		// Request code 1 identifies this pick when the result comes back to the activity.
		activity.startActivityForResult(intent, 1);
	}

}

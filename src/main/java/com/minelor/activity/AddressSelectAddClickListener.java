/*
 * Opens AddressAddActivity from the address picker on click. FLAG_ACTIVITY_REORDER_TO_FRONT brings
 * an already running instance forward instead of starting another.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AddressSelectAddClickListener implements OnClickListener
{
	final AddressSelectActivity activity;

	AddressSelectAddClickListener(AddressSelectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.getApplicationContext(), AddressAddActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

}

/*
 * Opens AddressEditActivity for the address at the list position captured when the row was bound,
 * passing that Address as the "address" extra.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AddressSelectEditClickListener implements OnClickListener
{
	final AddressSelectAdapter adapter;
	final int position;

	AddressSelectEditClickListener(AddressSelectAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity.getApplicationContext(), AddressEditActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The position must still be valid in activity.addresses when the icon is tapped. putExtra
		// needs Address to be Serializable or Parcelable.
		intent.putExtra("address", adapter.activity.addresses.get(position));
		adapter.activity.startActivity(intent);
	}

}

/*
 * Click handler that opens LocationManagerActivity from the weather adapter's activity; the intent
 * carries no extras, so nothing from this row is passed on.
 */
package com.minelor.adapter;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.LocationManagerActivity;

class OpenLocationManagerListener implements View.OnClickListener
{
	final WeatherAdapter adapter;

	OpenLocationManagerListener(final WeatherAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View view)
	{
		final Intent i = new Intent(adapter.activity, LocationManagerActivity.class);
		adapter.activity.startActivity(i);
	}
}

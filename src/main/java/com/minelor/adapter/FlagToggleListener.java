/*
 * Click handler that makes the location at position the only flagged one: if its flag is 0 it sets
 * it to 1 and every other location to 0, otherwise it clears only its own flag, then the adapter
 * redraws.
 */
package com.minelor.adapter;

import android.view.View;

import com.minelor.sql.Location;

class FlagToggleListener implements View.OnClickListener
{
	final WeatherAdapter adapter;
	final int position;

	FlagToggleListener(final WeatherAdapter adapter, final int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		if (((Location) adapter.locations.get(position)).getFlag() == 0)
		{
			for (int i = 0; i < adapter.locations.size(); i++)
			{
				if (position == i)
				{
					((Location) adapter.locations.get(i)).setFlag(1);
				} else
				{
					((Location) adapter.locations.get(i)).setFlag(0);
				}
			}
		} else
		{
			((Location) adapter.locations.get(position)).setFlag(0);
		}

		adapter.notifyDataSetChanged();
	}
}

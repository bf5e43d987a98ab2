/*
 * Opens WeatherActivity in a new task, passing the id of the location to show as the "current"
 * extra, then finishes the lock screen.
 */
package com.minelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 打开天气界面
 *
 */
class WeatherOpenListener implements View.OnClickListener {
    final LockActivity2 activity;

    WeatherOpenListener(LockActivity2 owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), WeatherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        if (activity.locatedLocation == null) {
            // A located location takes priority. Without one, usingLocatedLocation picks
            // flaggedLocation when true and defaultLocation when false, and the chosen location
            // must be non-null.
            bundle.putString("current", (activity.usingLocatedLocation ? activity.flaggedLocation : activity.defaultLocation).getLocationId());
        } else {
            bundle.putString("current", activity.locatedLocation.getLocationId());
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}

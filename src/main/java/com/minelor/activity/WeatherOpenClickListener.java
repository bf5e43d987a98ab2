/*
 * Opens WeatherActivity in a new task, passing the flagged location's id as the "current" extra,
 * then finishes the lock screen. Unlike WeatherOpenListener, it ignores the located and default
 * locations, so flaggedLocation must be non-null.
 */
package com.minelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 打开天气界面
 *
 */
class WeatherOpenClickListener implements View.OnClickListener {

    final LockActivity2 activity;

    WeatherOpenClickListener(LockActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), WeatherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("current", activity.flaggedLocation.getLocationId());
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}

/*
 * At level 0 this closes CityActivity. At a higher level it steps back one level and reloads that
 * list through loadData, e.g. from districts back to cities.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CityBackListener implements OnClickListener {
    final CityActivity activity;

    CityBackListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.level) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.level = 0;
                activity.loadData();
                break;

            case 2:
                activity.level = 1;
                activity.loadData();
                break;
        }
    }
}

/*
 * Turns location fixes into a city-name callback, forwarding the city only when it is non-empty.
 */
package com.minelor.callback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class CityLocationListener implements BDLocationListener {

    private CityCallback callback;

    public CityLocationListener(CityCallback callback) {
        this.callback = callback;
    }

    public interface CityCallback {
        void onCityReceived(String city);
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        String city = bdLocation.getCity();
        // Null or empty cities are dropped, and a null callback passed to the constructor turns
        // every fix into a no-op.
        if (city != null && !"".equals(city) && callback != null) {
            callback.onCityReceived(city);
        }
    }
}

// Stand-in for the Baidu location SDK, a device stand-in: the device's location is read from the
// system property "location.fix" as "province,city,district,latitude,longitude"
// (e.g. -Dlocation.fix=广东省,深圳市,南山区,22.5431,113.9298). After start() it is delivered once to
// the registered listeners on the main thread; when the property is unset nothing is delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    final Handler main = new Handler(Looper.getMainLooper());
    boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        final String fix = System.getProperty("location.fix");
        if (fix == null || fix.isEmpty()) return;
        main.post(new Runnable() {
            public void run() {
                BDLocation location = new BDLocation(fix);
                if (started) for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}

// Stand-in for the Baidu location SDK: receives the location found.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

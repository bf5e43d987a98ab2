/*
 * Reads the active network from ConnectivityManager; when there is no active network, both checks
 * return false.
 */
package com.minelor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Looks only at the network type, not at whether it is connected, so a Wi-Fi network that
        // is not yet connected still counts.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}

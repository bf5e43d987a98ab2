// Stand-in for the Baidu app offers wall (an ad service): a plain stand-in that shows nothing.
package com.baidu.mobads.appoffers;

import android.content.Context;

public class OffersManager {
    public static void setUserName(Context context, String userName) {}
    public static void showOffersWithPlaceId(Context context, String placeId) {}
}

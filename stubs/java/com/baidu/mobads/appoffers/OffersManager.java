// Stand-in for the Baidu app offers wall (an ad service): a plain stand-in that shows nothing; it keeps the user name and the place last asked for.
package com.baidu.mobads.appoffers;

import android.content.Context;

public class OffersManager {
    public static String userName, placeId;

    public static void setUserName(Context context, String userName) { OffersManager.userName = userName; }
    public static void showOffersWithPlaceId(Context context, String placeId) { OffersManager.placeId = placeId; }
}

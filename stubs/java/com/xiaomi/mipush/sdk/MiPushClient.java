// Stand-in for Xiaomi push (MiPushClient): a plain stand-in; no push service is reached.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /**
     * An empty body here, so no alias is registered, unlike Xiaomi push, which sends the alias to
     * its service.
     */
    public static void setAlias(Context context, String alias, String category) {}
}

// Stand-in for Umeng social share: the QQ zone sign-in handler.
package com.umeng.socialize.sso;

import android.content.Context;

public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Context context, String appId, String appKey) {
        super(5659, appId, appKey);
    }
}

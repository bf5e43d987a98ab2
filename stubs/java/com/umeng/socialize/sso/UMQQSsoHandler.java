// Stand-in for Umeng social share: the QQ sign-in handler.
package com.umeng.socialize.sso;

import android.content.Context;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Context context, String appId, String appKey) {
        super(5658, appId, appKey);
    }
}

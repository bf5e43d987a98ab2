// Stand-in for Umeng social share: a platform's sign-in (SSO) handler; no sign-in is ever started.
package com.umeng.socialize.sso;

import android.content.Intent;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    public final int requestCode;
    public final String appId, appKey;

    protected UMSsoHandler(int requestCode, String appId, String appKey) {
        this.requestCode = requestCode;
        this.appId = appId;
        this.appKey = appKey;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {}
}

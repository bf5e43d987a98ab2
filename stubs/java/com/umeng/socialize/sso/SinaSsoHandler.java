// Stand-in for Umeng social share: the Sina Weibo sign-in handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    public SinaSsoHandler() {
        super(5668, null, null);
    }
}

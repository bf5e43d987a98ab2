// Stand-in for Umeng social share: the shared configuration keeping the SSO handlers added.
package com.umeng.socialize.bean;

import android.util.SparseArray;
import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    static final SocializeConfig config = new SocializeConfig();
    final SparseArray<UMSsoHandler> handlers = new SparseArray<UMSsoHandler>();
    public boolean showToast = true;

    public static SocializeConfig getSocializeConfig() {
        return config;
    }

    public void closeToast() {
        showToast = false;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.requestCode, handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}

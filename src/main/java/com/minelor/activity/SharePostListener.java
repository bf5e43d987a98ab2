/*
 * Reports a finished share to ReportApi, tagged with the share type given at construction; start
 * events are ignored.
 */
package com.minelor.activity;

import com.minelor.util.ReportApi;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePostListener implements SocializeListeners.SnsPostListener {
    final WebActivity activity;
    final int shareType;

    SharePostListener(WebActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int code, com.umeng.socialize.bean.SocializeEntity entity) {
        // Only code 200 triggers a report; any other result code sends nothing.
        if(code == 200) {
            ReportApi.reportShare(this.activity.getApplicationContext(), this.shareType);
        }

    }
}

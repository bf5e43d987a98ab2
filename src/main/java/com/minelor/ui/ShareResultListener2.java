/*
 * Receives the result of a profit share. Only status code 200 counts as success, and it is
 * reported through ReportApi.reportShare with 0. Other codes and the start event are ignored.
 */
package com.minelor.ui;

import com.minelor.util.ReportApi;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener2 implements SocializeListeners.SnsPostListener {
    final ProfitFragment fragment;

    ShareResultListener2(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        if (stCode == 200) {
            ReportApi.reportShare(fragment.getActivity(), 0);
        }
    }
}

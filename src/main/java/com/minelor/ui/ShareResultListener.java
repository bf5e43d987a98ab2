/*
 * Receives the outcome of a share posted by InviteFriendFragment.share. A status code of 200
 * counts as success and is reported through ReportApi.reportShare with the fragment's activity and
 * 1; other codes send no report.
 */
package com.minelor.ui;

import com.minelor.util.ReportApi;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final InviteFriendFragment fragment;

    ShareResultListener(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing needs to happen when posting starts.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int statusCode, com.umeng.socialize.bean.SocializeEntity entity) {
        if (statusCode == 200) {
            ReportApi.reportShare(fragment.getActivity(), 1);
        } else {
            if (fragment.getActivity() != null) {
            }
        }
    }
}

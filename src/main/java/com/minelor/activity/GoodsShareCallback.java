/*
 * Sends a share report through ReportApi with argument 2 when the Umeng share finishes with status
 * code 200. Other codes, and onStart, do nothing.
 */
package com.minelor.activity;

import com.minelor.util.ReportApi;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class GoodsShareCallback implements SocializeListeners.SnsPostListener {

	final GoodsActivity activity;

	GoodsShareCallback(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
		if (stCode == 200) {
		    ReportApi.reportShare(activity.getApplicationContext(), 2);
		}
	}

}

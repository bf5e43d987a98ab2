/*
 * Share listener for the weather screen: when the share SDK reports completion with code 200, the
 * share is reported through ReportApi with type 0; the start callback does nothing.
 */
package com.minelor.activity;

import com.minelor.util.ReportApi;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeatherShareListener implements SocializeListeners.SnsPostListener {

	final WeatherActivity activity;
	
	WeatherShareListener(WeatherActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
		if (code == 200) {
			ReportApi.reportShare(activity, 0);
		}
	}

}

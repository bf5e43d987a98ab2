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
	public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
		if (arg1 == 200) {
			ReportApi.reportShare(activity, 0);
		}
	}

}

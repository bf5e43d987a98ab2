/*
 * Upload button handler on the crop screen. It takes the cropped image, scales it to 300x300 when
 * it is wider than 300, and saves it as the portrait file. It then posts that file with an encoded
 * phone|userKey string as a multipart request. PortraitUploadCallback handles the response and
 * gets this listener so it can reach the activity.
 */
package com.minelor.activity;

import android.os.Environment;
import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minelor.app.TTHApplication;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;

import java.io.File;

/**
 * 裁剪图片按钮
 */
class CropUploadListener implements View.OnClickListener {

	final CropActivity activity;
	
	CropUploadListener(CropActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		//头像最大为300x300
		if(activity.cropImageView.getCroppedImage().getWidth() > 300) {
			// Only the width is checked: an image 400 wide is scaled to 300x300 whatever its
			// height.
			CropActivity.saveBitmap("portrait", CropActivity.scaleBitmap(activity.cropImageView.getCroppedImage(), 300, 300));
		} else {
			CropActivity.saveBitmap("portrait", activity.cropImageView.getCroppedImage());
		}
		
		// The upload sends whatever file sits at this path, so it must be where saveBitmap writes
		// the "portrait" bitmap.
		File dir = new File(Environment.getExternalStorageDirectory() + "/pf/portrait/");
		
		File portrait = new File(dir, "portrait.jpg");
		
		RequestParams params = new RequestParams();
		// The info value is the phone and the user key joined by a pipe, and it is encoded before
		// sending.
		StringBuilder s = new StringBuilder();
		s.append(TTHApplication.phone);
		s.append("|");
		s.append(TTHApplication.userKey);
		params.addBodyParameter("icon", portrait);
		params.addBodyParameter("info", ParamEncoder.encode(s.toString(), ""));
		Logger.debug("http://api.service.example/user/editicon");
		
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.POST, "http://api.service.example/user/editicon", params, new PortraitUploadCallback(this));
	}
	
}

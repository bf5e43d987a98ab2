/*
 * Click listener for the weixin button in the bridge's share dialog. It forwards the stored title,
 * content, url, shareType and imageUrl to WebActivity.share with 1 as the first argument, then
 * cancels the dialog.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class WebShareOptionClickListener implements View.OnClickListener {

	final WebJsBridge owner;
	final String title;
	final String content;
	final String url;
	final int shareType;
	final String imageUrl;
	final AlertDialog dialog;
	
	WebShareOptionClickListener(WebJsBridge owner, String title, String content, String url, 
			int shareType,String imageUrl,AlertDialog dialog){
		this.owner=owner;
		this.title=title;
		this.content=content;
		this.url=url;
		this.shareType=shareType;
		this.imageUrl=imageUrl;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View view) {
		owner.activity.share(1, title, content, url, shareType, imageUrl);
		dialog.cancel();
	}

}

package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class WebShareOptionClickListener implements View.OnClickListener {

	final WebJsBridge owner;
	final String title;
	final String content;
	final String url;
	final int size;
	final String hash;
	final AlertDialog dialog;
	
	WebShareOptionClickListener(WebJsBridge owner, String title, String content, String url, 
			int size,String hash,AlertDialog dialog){
		this.owner=owner;
		this.title=title;
		this.content=content;
		this.url=url;
		this.size=size;
		this.hash=hash;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View view) {
		owner.activity.share(1, title, content, url, size, hash);
		dialog.cancel();
	}

}

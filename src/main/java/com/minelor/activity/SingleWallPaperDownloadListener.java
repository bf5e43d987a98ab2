package com.minelor.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.c.a.b.d_2;

class SingleWallPaperDownloadListener implements OnClickListener {
	final SingleWallPaperActivity activity ;
	final Dialog dialog  ;
	SingleWallPaperDownloadListener(SingleWallPaperActivity activity ,Dialog dlg ) {
		this.activity = activity ;
		dialog = dlg ;
	}
	
	@Override
	public void onClick(View v) {
		activity.loading = false ;
		d_2.a().a(activity.currentWallPaper.getImageUrl(), new SingleWallPaperImageCallback(this)) ;
		dialog.cancel() ;
	}
}

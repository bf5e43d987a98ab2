/*
 * Replaces the order result dialog with a share sheet anchored to the bottom of the screen and as
 * wide as the screen. Its five targets call GoodsActivity.shareGoods with codes 1 to 5 through
 * their own listeners, and its close icon cancels it.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minelor.huaping.R;
import com.minelor.util.AppUtils;

class ShareDialogClickListener implements View.OnClickListener {

	final OrderSubmitCallback callback;

	final AlertDialog dialog;

	ShareDialogClickListener(OrderSubmitCallback callback, AlertDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The result dialog is cancelled before the sheet opens, so only one dialog is on screen.
		dialog.cancel();
		AlertDialog shareDialog = new AlertDialog.Builder(
				callback.submitter.activity).create();
		shareDialog.setCanceledOnTouchOutside(true);
		// show() comes before setContentView and the window changes, so AlertDialog's own content
		// set up on show does not replace dlg_invite_other.
		shareDialog.show();
		Window window = shareDialog.getWindow();
		window.setContentView(R.layout.dlg_invite_other);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		// The width comes from AppUtils.getScreenWidth so the sheet spans the screen.
		// setAttributes applies the edited params.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = AppUtils
				.getScreenWidth(callback.submitter.activity);
		window.setAttributes(params);

		LinearLayout weixinLayout = (LinearLayout) window
				.findViewById(R.id.weixin);
		LinearLayout qqLayout = (LinearLayout) window
				.findViewById(R.id.qq);
		LinearLayout weiboLayout = (LinearLayout) window
				.findViewById(R.id.weibo);
		LinearLayout qqZoneLayout = (LinearLayout) window
				.findViewById(R.id.qqzone);
		LinearLayout weixinZoneLayout = (LinearLayout) window
				.findViewById(R.id.weixinzone);
		ImageView closeView = (ImageView) window
				.findViewById(R.id.x);

		// Each target listener receives this listener as its parent and reaches GoodsActivity
		// through callback.submitter.
		weixinLayout
				.setOnClickListener(new ShareWeixinClickListener(this, shareDialog));
		qqLayout
				.setOnClickListener(new ShareQqClickListener(this, shareDialog));
		weiboLayout
				.setOnClickListener(new ShareWeiboClickListener(this, shareDialog));
		qqZoneLayout
				.setOnClickListener(new ShareQqZoneClickListener(this, shareDialog));
		weixinZoneLayout
				.setOnClickListener(new ShareWeixinZoneClickListener(this, shareDialog));
		closeView
				.setOnClickListener(new ShareDialogCloseListener(this, shareDialog));
	}

}

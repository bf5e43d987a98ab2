/*
 * Lets JavaScript in the hosting WebActivity's WebView copy text, open other app screens, show a
 * share sheet and show an image-source picker. Bridge methods that touch views or dialogs post
 * their work through runOnUiThread, because WebView calls @JavascriptInterface methods on a
 * background thread. The navigation methods pass a fixed code to Navigator. The dialogs hand this
 * bridge and the dialog to separate listener classes, which handle each choice.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelor.huaping.R;
import com.minelor.util.AppUtils;
import com.minelor.util.Navigator;
import com.minelor.util.ToastUtil;

class WebJsBridge {

	/**
	 * The host activity supplies the context for system services, dialogs and navigation, and it
	 * is the activity that finish() closes.
	 */
	final WebActivity activity;
	
	WebJsBridge(WebActivity activity){
		this.activity=activity;
	}
	
	@JavascriptInterface
	public void copy(final String content) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// ClipData and the android.content clipboard exist only from Honeycomb on, so
				// older devices fall back to the deprecated android.text.ClipboardManager. Both
				// paths show the same toast.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData mClipData = ClipData.newPlainText("simple text", content);
					cm.setPrimaryClip(mClipData);
					ToastUtil.show(activity.getApplicationContext(), "已复制到剪贴板");
				} else {
					android.text.ClipboardManager cm = (android.text.ClipboardManager) activity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(content);
					ToastUtil.show(activity.getApplicationContext(), "已复制到剪贴板");
				}
			}
		});
	}
	@JavascriptInterface
	public void index() {
		Navigator.navigate(activity, 1);
		activity.finish();
	}
	@JavascriptInterface
	public void profit() {
		Navigator.navigate(activity, 2);
		activity.finish();
	}
	@JavascriptInterface
	public void exchange() {
		Navigator.navigate(activity, 3);
		activity.finish();
	}
	@JavascriptInterface
	public void invite() {
		Navigator.navigate(activity, 4);
		activity.finish();
	}
	@JavascriptInterface
	public void account() {
		Navigator.navigate(activity, 6);
	}
	@JavascriptInterface
	public void task() {
		Navigator.navigate(activity, 7);
	}
	@JavascriptInterface
	public void auth() {
		Navigator.navigate(activity, 9);
	}
	@JavascriptInterface
	public void course() {
		Navigator.navigate(activity, 11);
	}
	@JavascriptInterface
	public void profitDetails() {
		Navigator.navigate(activity, 14);
	}
	@JavascriptInterface
	public void share(final String title, final String content, final String url,
			final int shareType, final String imageUrl) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog dialog = new AlertDialog.Builder(activity).create();
				dialog.setCanceledOnTouchOutside(true);
				// The dialog must be shown before setContentView, because show() builds the
				// default AlertDialog layout, which would replace a view set earlier.
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.dlg_invite_other);
				window.setGravity(Gravity.BOTTOM);
				window.setWindowAnimations(R.style.mystyle);
				WindowManager.LayoutParams lp = window.getAttributes();
				// Setting the width to the full screen width makes the bottom-anchored sheet span
				// the display instead of the default narrower dialog width.
				lp.width = AppUtils.getScreenWidth(activity);
				window.setAttributes(lp);

				LinearLayout weixin, qq, weixinzone, qqzone, weibo;
				weixin = (LinearLayout) window.findViewById(R.id.weixin);
				qq = (LinearLayout) window.findViewById(R.id.qq);
				weibo = (LinearLayout) window.findViewById(R.id.weibo);
				qqzone = (LinearLayout) window.findViewById(R.id.qqzone);
				weixinzone = (LinearLayout) window.findViewById(R.id.weixinzone);
				ImageView cancel = (ImageView) window.findViewById(R.id.x);
				// Each listener also receives the dialog so it can dismiss the sheet after the
				// user picks an option.
				weixin.setOnClickListener(new WebShareOptionClickListener(WebJsBridge.this,
						title, content, url, shareType, imageUrl, dialog));
				qq.setOnClickListener(new QqShareClickListener(WebJsBridge.this, title,
						content, url, shareType, imageUrl, dialog));
				weibo.setOnClickListener(new WeiboShareClickListener(WebJsBridge.this,
						title, content, url, shareType, imageUrl, dialog));
				qqzone.setOnClickListener(new QzoneShareClickListener(WebJsBridge.this,
						title, content, url, shareType, imageUrl, dialog));
				weixinzone.setOnClickListener(new WeixinCircleShareClickListener(WebJsBridge.this,
						title, content, url, shareType, imageUrl, dialog));
				cancel.setOnClickListener(new CancelDialogListenerB(WebJsBridge.this,
						dialog));
			}
		});
	}
	@JavascriptInterface
	public void uploadImg() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Dialog dialog = new Dialog(activity);
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);
				Window window = dialog.getWindow();
				// Making the window background transparent removes the default dialog frame, so
				// only the layout's own background shows.
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				window.setContentView(R.layout.dlg_upload_img);
				TextView photo, custom;
				photo = (TextView) window.findViewById(R.id.photo);
				custom = (TextView) window.findViewById(R.id.custom);

				// Both options receive the bridge and the dialog, so the picked action can reach
				// the activity and close the picker.
				photo.setOnClickListener(new CameraCaptureListener(WebJsBridge.this, dialog));
				custom.setOnClickListener(new GalleryPickListener(WebJsBridge.this, dialog));
			}
		});
	}
}

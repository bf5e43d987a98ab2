/*
 * Shows one wallpaper full screen, fetches its detail by the int "id" extra, and lets the user
 * use, stop using, favourite or unfavourite it. onCreate inflates the layout, injects the views,
 * starts the detail request and then binds the click listeners, each of which is handed this
 * activity. Every server call builds a "phone|userKey|id" string, encodes it into the "info" query
 * parameter and sends an asynchronous GET through the shared TTHApplication.httpUtils. A callback
 * object per request receives the reply; updateIcons and showLoading/hideLoading are the public
 * hooks that callbacks and listeners can drive.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.photoView.PhotoView;

/**
 * 单张壁纸展示界面
 */
public class SingleWallPaperActivity extends WallPaperScreen {
	@ViewInject(R.id.back)
	ImageView backButton;
	
	@ViewInject(R.id.wallpaper)
	PhotoView photoView;
	
	@ViewInject(R.id.loading)
	LinearLayout loadingView;
	
	@ViewInject(R.id.btns)
	RelativeLayout menuLayout;
	
	/**
	 * Set to false in initData; no other code in this class reads or writes it.
	 */
	boolean dataChanged;
	
	/** 当前壁纸ID */
	int wallpaperId;
	
	/** Animation of top in */
	Animation inAnimation;

	/** Animation of top out */
	Animation outAnimation;
	
	/** 显示图片选项 */
	private DisplayImageOptions displayOptions;
	
	/**
	 * Relative paths appended to the same base URL; each one is paired with its own callback class
	 * in the method that sends it.
	 */
	private final String usePath = "wallpaper/use";
	private final String unusePath = "wallpaper/unuse";
	private final String favPath = "wallpaper/fav";
	private final String unfavPath = "wallpaper/unfav";
	private final String detailPath = "wallpaper/detail";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_wallpaper);
		// Must follow setContentView, because injection looks the annotated ids up in the inflated
		// layout.
		ViewUtils.inject(this);
		
		// Runs before bindClickListeners, so the detail request is already in flight when the
		// listeners are attached.
		initData();
		
		bindClickListeners();
	}
	
	private void initData() {
		refreshing = false;
		loading = false;
		dataChanged = false;
		
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory;
		// loading_img shows while the image downloads, and results are cached in memory and on
		// disk.
		displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.mipmap.loading_img)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		
		// The launching intent must carry extras; getInt returns 0 when the "id" key is absent,
		// and that 0 would then be sent as the wallpaper id.
		Bundle extras = getIntent().getExtras();
		wallpaperId = extras.getInt("id");
		loadDetail(wallpaperId);
		// The loading view is shown after the send call returns; send is asynchronous, so its
		// reply cannot arrive before this line runs.
		this.showLoading();
		photoView.enable();
		
		inAnimation = AnimationUtils.loadAnimation(this, R.anim.animator_top_in);
		outAnimation = AnimationUtils.loadAnimation(this, R.anim.animator_top_out);
	}
	
	/**
	 * 加载壁纸详情
	 */
	final void loadDetail(int id) {
		// With phone "p", userKey "k" and id 42, the string encoded into "info" is "p|k|42"; the
		// reply goes to WallPaperDetailCallback, which is handed this activity.
		RequestParams params = new RequestParams();
		StringBuilder info = new StringBuilder();
		info.append(TTHApplication.phone)
			.append("|")
			.append(TTHApplication.userKey)
			.append("|")
			.append(id);
		params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
		Logger.log("http://www.service.example/" + detailPath);
		Logger.log("http://www.service.example/" + detailPath);
		
		// The user agent is set on the shared client before every send, so requests made elsewhere
		// through the same client carry it as well.
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + detailPath, params, new WallPaperDetailCallback(this));
	}
	
	/**
	 * 根据收藏和使用状态刷新按钮图标, 并加载壁纸图片
	 */
	final void updateIcons() {
		// With no wallpaper loaded, nothing changes, not even the image.
		if(currentWallPaper!=null) {
			// Only states 0 and 1 are handled; any other value leaves the current icon as it is,
			// and the use-state switch below works the same way.
			switch(currentWallPaper.getFavoriteState()) {
				case 0: {
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.c_uncollect, collectButton);
				} break;
				case 1: {
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.c_collect, collectButton);
				} break;
			}
			switch(currentWallPaper.getUseState()) {
				case 0: {
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.c_unuse, useButton);
				} break;
				case 1: {
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.c_use, useButton);
				} break;
			}
			// Runs on every call, so a state-only refresh also re-requests the image; the memory
			// and disk cache set in initData serve repeat loads.
			ImageLoader.getInstance().displayImage(currentWallPaper.getImageUrl(), photoView, displayOptions);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
		// Finishes the activity, then still passes the event to the superclass and returns its
		// result.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void bindClickListeners() {
		// Each listener gets this activity, so it can call the public methods below.
		backButton.setOnClickListener(new WallPaperCloseClickListener(this));
		useButton.setOnClickListener(new WallPaperApplyClickListener(this));
		collectButton.setOnClickListener(new SingleWallPaperClickListener(this));
		errorView.setOnClickListener(new SingleWallPaperRetryListener(this));
		
		photoView.setOnClickListener(new SingleWallPaperToggleListener(this));
	}
	
	public void showUnuseDialog() {
		// The dialog is shown first and its window is configured afterwards; the content view is
		// set on the shown window.
		Dialog dialog = new Dialog(SingleWallPaperActivity.this);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		// The transparent background lets the custom layout supply the dialog's visible shape.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dlg_use_wallpaper);
		TextView lockView = (TextView)window.findViewById(R.id.lock);
		TextView tableView = (TextView)window.findViewById(R.id.table);
		// This reuses the "use" dialog layout and relabels its lock entry to "取消应用到锁屏壁纸", so that
		// entry stops using the wallpaper instead.
		lockView.setText("取消应用到锁屏壁纸");
		lockView.setOnClickListener(new SingleWallPaperUnuseListener(this, dialog));
		// Touching outside does not cancel (see above), but the back key still does and reaches
		// this listener.
		dialog.setOnCancelListener(new SingleWallPaperCancelListener(this));
		tableView.setOnClickListener(new SingleWallPaperDownloadListener(this, dialog));
	}
	
	public void useWallpaper(int id) {
		// Same request shape as loadDetail, sent to usePath; WallPaperUseCallback handles the
		// reply.
		RequestParams params = new RequestParams();
		StringBuilder info = new StringBuilder();
		info.append(TTHApplication.phone)
			.append("|")
			.append(TTHApplication.userKey)
			.append("|")
			.append(id);
		params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
		Logger.log("http://www.service.example/" + usePath);
		Logger.log("http://www.service.example/" + usePath);
		
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + usePath, params, new WallPaperUseCallback(this));
	}
	
	public void unuseWallpaper(int id) {
		// Same request shape, sent to unusePath; WallPaperUnuseCallback handles the reply.
		RequestParams params = new RequestParams();
		StringBuilder info = new StringBuilder();
		info.append(TTHApplication.phone)
			.append("|")
			.append(TTHApplication.userKey)
			.append("|")
			.append(id);
		params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
		Logger.log("http://www.service.example/" + unusePath);
		Logger.log("http://www.service.example/" + unusePath);
		
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + unusePath, params, new WallPaperUnuseCallback(this));
	}
	
	public void favWallpaper(int id) {
		// Same request shape, sent to favPath; WallPaperFollowCallback handles the reply.
		RequestParams params = new RequestParams();
		StringBuilder info = new StringBuilder();
		info.append(TTHApplication.phone)
			.append("|")
			.append(TTHApplication.userKey)
			.append("|")
			.append(id);
		params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
		Logger.log("http://www.service.example/" + favPath);
		Logger.log("http://www.service.example/" + favPath);
		
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + favPath, params, new WallPaperFollowCallback(this));
	}
	
	public void unfavWallpaper(int id) {
		// Same request shape, sent to unfavPath; WallPaperUnfollowCallback handles the reply.
		RequestParams params = new RequestParams();
		StringBuilder info = new StringBuilder();
		info.append(TTHApplication.phone)
			.append("|")
			.append(TTHApplication.userKey)
			.append("|")
			.append(id);
		params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
		Logger.log("http://www.service.example/" + unfavPath);
		Logger.log("http://www.service.example/" + unfavPath);
		
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + unfavPath, params, new WallPaperUnfollowCallback(this));
	}
	
	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}
	
	public void hideLoading() {
		// GONE, unlike INVISIBLE, also frees the space the loading view took in the layout.
		loadingView.setVisibility(View.GONE);
	}
	
	
}

/*
 * Hosts a WebView page whose address and title arrive as Intent extras, and links it to native
 * sharing and image picking. onCreate injects the views, wires the chrome, page, key and
 * JavaScript bridge helpers (each given this activity), then shows the loading overlay and loads
 * the URL. share maps a numeric platform code to a content object on the shared shareService and
 * posts it. onActivityResult first passes login results to the share config, then sends picked or
 * captured images through Crop2Activity (request 3) and hands the returned URL to the page's
 * dofileuploadend function.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.minelor.util.BitmapUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**通用Web显示界面*/
public class WebActivity extends Activity {
	@ViewInject(R.id.web) WebView webView;
	@ViewInject(R.id.title) TextView titleText;
	@ViewInject(R.id.back) ImageView backButton;
	@ViewInject(R.id.neterror) LinearLayout errorLayout;
	@ViewInject(R.id.loading) LinearLayout loadingLayout;
	boolean firstLoad=true;
	/**友盟对象*/
	final UMSocialService shareService= UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * Toggles the loading overlay between visible and gone; onCreate calls showLoading just before
	 * the first loadUrl.
	 */
	public void showLoading(){loadingLayout.setVisibility(View.VISIBLE);}
	public void hideLoading(){loadingLayout.setVisibility(View.GONE);}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		// Must follow setContentView so the @ViewInject fields are found in the inflated layout;
		// before this call every injected field is null and the lines below would throw.
		ViewUtils.inject(this);
		// Lets this activity be shown on top of the lock screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		String title=getIntent().getStringExtra("title");
		titleText.setText(title);
		// The chrome client gets the intent title as well as the activity, so it starts from the
		// same title shown in titleText.
		WebTitleChromeClient client=new WebTitleChromeClient(this, title);
		WebPageClient pageClient=new WebPageClient(this);
		webView.setWebViewClient(pageClient);
		webView.setWebChromeClient(client);
		webView.setOnKeyListener(new WebBackKeyListener(this));
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	    webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach WebJsBridge as the global object named android, which only works
        // because JavaScript was enabled on the line above.
        webView.addJavascriptInterface(new WebJsBridge(this), "android");
		String address=getIntent().getStringExtra("url");
		showLoading();
		if(address.startsWith("http")||address.startsWith("file")) webView.loadUrl(address);
		else webView.loadUrl("http://"+address);
		bindListeners();
	}
	private void bindListeners(){
		errorLayout.setOnClickListener(new ReloadClickListener(this));
		backButton.setOnClickListener(new WebBackClickListener(this));
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Stops any page load still in progress once the activity is no longer visible.
		webView.stopLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics session covers exactly the time
		// this screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Platform codes are 1 WEIXIN, 2 QQ, 3 SINA, 4 QZONE and 5 WEIXIN_CIRCLE. Any other code skips
	 * the switch and reaches postShare with shareMedia still null. shareType is passed only to
	 * SharePostListener.
	 */
	final void share(int platform,String title,String content,String url,int shareType,String imageUrl){
		shareService.getConfig().closeToast();
		SHARE_MEDIA shareMedia=null;
		switch (platform){
		case 1:
			shareMedia=SHARE_MEDIA.WEIXIN;
	        // 添加微信平台
	        new UMWXHandler(WebActivity.this, "YOUR_WEIXIN_APP_ID",
	                "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
	        // 设置微信好友分享内容
	        WeiXinShareContent weixinContent = new WeiXinShareContent();
	        // 设置分享文字
	        weixinContent.setShareContent(content);
	        // 设置title
	        weixinContent.setTitle(title);
	        // 设置分享内容跳转URL
	        weixinContent.setTargetUrl(url);
	        // 设置分享图片
	        if(imageUrl!=null&&!imageUrl.isEmpty()) weixinContent.setShareImage(new UMImage(WebActivity.this,imageUrl));
	        else weixinContent.setShareImage(new UMImage(WebActivity.this, R.mipmap.ic_launcher));
	        // An imageUrl that is null or empty falls back to the launcher icon, and the same
	        // check recurs in the Sina, QZone and circle branches.
	        shareService.setShareMedia(weixinContent);
			break;
		case 2:
			shareMedia=SHARE_MEDIA.QQ;
			// 添加QQ支持，并且设置QQ分享内容的target url
	        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(WebActivity.this,
	                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	        qqSsoHandler.addToSocialSDK();
	        // 设置分享内容
	        QQShareContent qqShareContent = new QQShareContent();
	        qqShareContent.setShareContent(content);
	        qqShareContent.setTitle(title);
	        // The QQ branch always attaches the launcher icon, whatever imageUrl holds.
	        qqShareContent.setShareImage(new UMImage(WebActivity.this, R.mipmap.ic_launcher));
	        qqShareContent.setTargetUrl(url);
	        shareService.setShareMedia(qqShareContent);
			break;
		case 3:
			shareMedia=SHARE_MEDIA.SINA;
			shareService.getConfig().setSsoHandler(new SinaSsoHandler());
			//设置分享内容
			shareService.setShareContent(content+"，"+url);
			if(imageUrl!=null&&!imageUrl.isEmpty()) shareService.setShareMedia(new UMImage(WebActivity.this, imageUrl));
			else shareService.setShareMedia(new UMImage(WebActivity.this, R.mipmap.ic_launcher));
			break;
		case 4:
			shareMedia=SHARE_MEDIA.QZONE;
			//QQ空间
			QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(WebActivity.this, "YOUR_QQ_APP_ID",
					"YOUR_QQ_APP_KEY");
			qZoneSsoHandler.addToSocialSDK();
			QZoneShareContent qZoneShareContent=new QZoneShareContent();
			qZoneShareContent.setShareContent(content);
			qZoneShareContent.setTargetUrl(url);
			qZoneShareContent.setTitle(title);
			if(imageUrl!=null&&!imageUrl.isEmpty()) qZoneShareContent.setShareImage(new UMImage(WebActivity.this, imageUrl));
			else qZoneShareContent.setShareImage(new UMImage(WebActivity.this, R.mipmap.ic_launcher));
			shareService.setShareMedia(qZoneShareContent);
			break;
		case 5:
			shareMedia=SHARE_MEDIA.WEIXIN_CIRCLE;
			UMWXHandler weixinHandler=new UMWXHandler(WebActivity.this,"YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
			// A handler separate from the one in case 1, switched to the circle target before it
			// is registered.
			weixinHandler.setToCircle(true);
			weixinHandler.addToSocialSDK();
			CircleShareContent weixinCircleContent=new CircleShareContent();
			weixinCircleContent.setShareContent(content);
			weixinCircleContent.setTitle(content);
			weixinCircleContent.setTargetUrl(url);
			if(imageUrl!=null&&!imageUrl.isEmpty()) weixinCircleContent.setShareImage(new UMImage(WebActivity.this,imageUrl));
			else weixinCircleContent.setShareImage(new UMImage(WebActivity.this,R.mipmap.ic_launcher));
			shareService.setShareMedia(weixinCircleContent);
			break;
		}
		shareService.postShare(WebActivity.this, shareMedia, new SharePostListener(WebActivity.this,shareType));
	}
	/**activityForResult返回*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login activities started by the share SDK return here. The config looks up a handler by
		// requestCode and, when one exists, lets it finish authorization before the local request
		// codes are checked.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// Request 1 returns a picked image URI. The MediaStore DATA column gives its file path,
		// and if the query throws, BitmapUtil.pickedPath resolves it instead.
		if(requestCode==1&&resultCode==RESULT_OK&&data!=null){
			Uri uri = data.getData();
			String path=uri.getPath();
			String[] proj = {MediaStore.Images.Media.DATA};
			try{
				Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
				cursor.moveToFirst();
				int column_index = cursor.getColumnIndex(proj[0]);
				path = cursor.getString(column_index);
				cursor.close();
			}catch(Exception e){
				path = BitmapUtil.pickedPath(WebActivity.this, uri);
			}
			Intent intent=new Intent(WebActivity.this, Crop2Activity.class);
			intent.putExtra("icon",path);
			startActivityForResult(intent, 3);
		}else if(requestCode==2&&resultCode==RESULT_OK){
			Intent intent=new Intent(WebActivity.this, Crop2Activity.class);
			intent.putExtra("icon", Environment.getExternalStorageDirectory() + "/pf/portrait/temp.jpg");
			startActivityForResult(intent, 3);
		}else if(requestCode==3&&resultCode==RESULT_OK&&data!=null){
			// The cropped image's url extra is inserted into a javascript: URL, so "a.jpg" runs
			// dofileuploadend('a.jpg') in the page.
			webView.loadUrl("javascript:dofileuploadend('"+data.getStringExtra("url")+"')");
		}
	}
}

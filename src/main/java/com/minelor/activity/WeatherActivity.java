/*
 * Shows one swipeable weather page per saved location of the current user, with a shared header
 * for the selected city, a locate marker and a fading background icon. Each onResume reads the
 * "current" extra, loads the Location rows for TTHApplication.phone and builds the pager. It also
 * binds the header listeners and registers a receiver for the "action_weather" and "unlock"
 * broadcasts. The listener, pager adapter and receiver classes are each given this activity. With
 * no saved locations the screen opens LocationManagerActivity and finishes. share turns the cached
 * weather JSON for the selected location into a Umeng social post, and leaving sends a "lock"
 * broadcast unless screenUnlocked is set.
 */
package com.minelor.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.WeatherInfo;
import com.minelor.sql.Location;
import com.minelor.sql.Setting;
import com.minelor.ui.WeatherFragment;
import com.minelor.util.AppUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.minelor.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity extends FragmentActivity {
	@ViewInject(R.id.content) ViewPager contentPager;
	@ViewInject(R.id.title_layout) RelativeLayout titleLayout;
	@ViewInject(R.id.indicator) CirclePageIndicator pageIndicator;
	@ViewInject(R.id.location_layout) LinearLayout locationLayout;
	@ViewInject(R.id.locationCity) TextView locationCityText;
	@ViewInject(R.id.locationIcon) ImageView locationIcon;
	@ViewInject(R.id.add) ImageView addButton;
	@ViewInject(R.id.back) ImageView backButton;
	/**
	 * Fragments for the pager, one per location in the same order as locations; cleared and
	 * rebuilt by every setupViewPager call.
	 */
	List<Fragment> pages=new ArrayList<Fragment>();
	@ViewInject(R.id.normal_image) ImageView weatherIcon;
	/**
	 * Location rows of the current user; if the query throws, this keeps its previous value, which
	 * is null before the first load.
	 */
	List<Location> locations;
	/**
	 * Id of the selected location: taken from the "current" extra, then replaced by setupViewPager
	 * with the id actually shown, and used by share to find the cached weather.
	 */
	String currentLocationId;
	private Animation fadeInAnimation;
	private WeatherInfo weatherInfo;
	/**
	 * Pager position to open; reset to 0 on each resume and moved to the row whose id equals
	 * currentLocationId.
	 */
	private int currentIndex;
	/**
	 * Resource id of the background icon now shown; -1 means none yet, so the first known icon
	 * always draws.
	 */
	private int lastWeatherIcon=-1;
	/**
	 * While false, exit broadcasts "lock" before finishing.
	 */
	boolean screenUnlocked=false;
	/**
	 * Registered in onResume and unregistered in onDestroy.
	 */
	BroadcastReceiver weatherReceiver=new WeatherBroadcastReceiver(this);
	Handler handler=new WeatherMessageHandler(this);
	/**友盟对象*/
	final UMSocialService shareService= UMServiceFactory.getUMSocialService("com.umeng.share");;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather);
		ViewUtils.inject(this);
	}
	/**
	 * On KitKat and later, makes the status bar translucent and pushes the title bar down by the
	 * status bar height plus its own top margin. For example, a 10 px margin and a 24 px bar give
	 * a 34 px top margin, while the left and bottom margins become 0 and the right margin is kept.
	 * Both bars are then tinted.
	 */
	private void setupStatusBar(){
		//改变手机状态栏
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
		    int height=((FrameLayout.LayoutParams) titleLayout.getLayoutParams()).topMargin;
		    params.setMargins(0,AppUtils.getStatusBarHeight(getApplicationContext())+height,((FrameLayout.LayoutParams) titleLayout.getLayoutParams()).rightMargin,0);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setTintColor(Color.parseColor("#903e3e3e"));
	}
	/**
	 * Setup runs on every resume, not in onCreate, so a new intent delivered through onNewIntent
	 * takes effect with a fresh "current" extra.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Bundle extras=getIntent().getExtras();
		if(extras!=null) currentLocationId=extras.getString("current");
		else currentLocationId=null;
		currentIndex=0;
		loadLocations();
		bindListeners();
		registerWeatherReceiver();
	}
	/**
	 * Back runs exit and then still goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			exit();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(weatherReceiver);
		super.onDestroy();
	}
	/**
	 * Actions are plain strings, so senders must use exactly these names.
	 */
	private void registerWeatherReceiver(){
		//注册天气更新的广播
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("action_weather");
		intentFilter.addAction("unlock");
		registerReceiver(weatherReceiver, intentFilter);
	}
	/**
	 * Rows are filtered by TTHApplication.phone, so only the current user's cities appear. An
	 * empty or failed result opens LocationManagerActivity instead of building the pager.
	 */
	private void loadLocations(){
		try {
			locations=TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName","=",TTHApplication.phone));
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		if(locations!=null&&locations.size()!=0){
			setupViewPager();
		}else{
			startActivity(new Intent(getApplicationContext(),LocationManagerActivity.class));
			finish();
		}
	}
	private void bindListeners(){
		locationLayout.setOnClickListener(new WeatherLocationClickListener(this));
		addButton.setOnClickListener(new WeatherListOpenClickListener(this));
		contentPager.addOnPageChangeListener(new WeatherPageChangeListener(this));
		backButton.setOnClickListener(new WeatherBackClickListener(this));
	}
	private void setupViewPager(){
		fadeInAnimation=AnimationUtils.loadAnimation(this, R.anim.fade_in);
		pages.clear();
		// If several rows match currentLocationId the last one wins; with no match or a null id,
		// currentIndex stays 0.
		for(int i=0;i<locations.size();i++){
			Location location=locations.get(i);
			if(currentLocationId!=null&&location.getLocationId().equals(currentLocationId)){
				currentIndex=i;
			}
			WeatherFragment fragment=new WeatherFragment();
			Bundle bundle=new Bundle();
			// Location ids must be numeric strings, or Integer.parseInt throws
			// NumberFormatException.
			bundle.putInt("id",Integer.parseInt(location.getLocationId()));
			fragment.setArguments(bundle);
			pages.add(fragment);
		}
		contentPager.setAdapter(new WeatherPagerAdapter(this, getSupportFragmentManager()));
        contentPager.getAdapter().notifyDataSetChanged();
		// Keeps up to three pages on each side alive, so nearby fragments are not rebuilt while
		// swiping.
		contentPager.setOffscreenPageLimit(3);
		contentPager.setCurrentItem(currentIndex);
		// Normalises the selection to the row shown, for example a null or unknown extra becomes
		// the first location's id.
		currentLocationId=locations.get(currentIndex).getLocationId();
		locationCityText.setText(locations.get(currentIndex).getLocationName());
		if(locations.get(currentIndex).getLocate()==1) locationIcon.setVisibility(View.VISIBLE);
		else locationIcon.setVisibility(View.GONE);
		pageIndicator.setViewPager(contentPager);
		// fadeInAnimation has been loaded at the top of this method, which showWeather needs.
		showWeather(currentLocationId);
		// The dots are hidden when only one page exists.
		if(contentPager.getAdapter().getCount()==1) pageIndicator.setVisibility(View.GONE);
		else pageIndicator.setVisibility(View.VISIBLE);
	}
	/**
	 * Finds the row by id and user, maps its weather text through WeatherInfo.weatherIcons, and
	 * swaps and fades the background only when that resource differs from lastWeatherIcon. For
	 * example, paging between two locations with the same weather text runs no new animation. A
	 * missing row, unknown text or database error leaves the icon unchanged.
	 */
	void showWeather(String id){
		Location location;
		try {
			location = TTHApplication.dbUtils.findFirst(Selector.from(Location.class).where("LocationId","=",id).and("userName","=",TTHApplication.phone));
			if(location!=null&&location.getLocationWeather()!=null&& WeatherInfo.weatherIcons.get(location.getLocationWeather())!=null&&lastWeatherIcon!=WeatherInfo.weatherIcons.get(location.getLocationWeather())){
				weatherIcon.setImageResource(WeatherInfo.weatherIcons.get(location.getLocationWeather()));
				weatherIcon.startAnimation(fadeInAnimation);
				lastWeatherIcon= WeatherInfo.weatherIcons.get(location.getLocationWeather());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets the next onResume read the new "current" extra.
		setIntent(intent);
		getIntent().putExtras(intent);
	}
	/**
	 * position picks the target: 1 WEIXIN, 2 QQ, 3 SINA, 4 QZONE, 5 WEIXIN_CIRCLE. The cached JSON
	 * is read from the Setting row keyed "wt" plus the location id, so id "5" uses key "wt5". If
	 * that row exists, its JSON is parsed into weatherInfo. weatherInfo is a field, so with no row
	 * here the last parsed value is used. If none was ever parsed, a toast asks the user to
	 * refresh first and nothing is posted.
	 */
	private void share(int position){
		// Date shown in the text, for example "03/07".
		SimpleDateFormat format=new SimpleDateFormat("MM/dd");
		String date= format.format(new Date());
		try {
			if(currentLocationId!=null){
				Setting setting=TTHApplication.dbUtils.findFirst(Selector.from(Setting.class).where("key","=","wt"+currentLocationId));
				if(setting!=null){
					weatherInfo=WeatherInfo.parse(new JSONObject(setting.getValue()));
				}
			}
			if(weatherInfo==null){
				ToastUtil.show(WeatherActivity.this,"请先刷新当前天气，再进行分享！");
				return;
			}
		} catch (DbException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		shareService.getConfig().closeToast();
		// A position outside 1–5 leaves shareMedia null and sets no content before postShare.
		SHARE_MEDIA shareMedia=null;
		switch (position){
		case 1:
			shareMedia=SHARE_MEDIA.WEIXIN;
	        // 添加微信平台
	        new UMWXHandler(WeatherActivity.this, "YOUR_WEIXIN_APP_ID",
	                "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
	        // 设置微信好友分享内容
	        WeiXinShareContent weixinContent = new WeiXinShareContent();
	        // 设置分享文字
	        weixinContent.setShareContent("【今天】"+date+" "+weatherInfo.getToday().getWeather()+","+weatherInfo.getToday().getTemperature());
	        // 设置title
	        weixinContent.setTitle(weatherInfo.getToday().getWeather()+"天气");
	        // 设置分享内容跳转URL
	        weixinContent.setTargetUrl(TTHApplication.config.getShareUrl()+"?city="+currentLocationId);
	        // 设置分享图片
	        weixinContent.setShareImage(new UMImage(WeatherActivity.this,R.mipmap.ic_launcher));
	        shareService.setShareMedia(weixinContent);
	        // Only the two WEIXIN cases set lastShareSource; the others leave it as it was.
	        TTHApplication.lastShareSource=0;
			break;
		case 2:
			shareMedia=SHARE_MEDIA.QQ;
			// 添加QQ支持，并且设置QQ分享内容的target url
	        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(WeatherActivity.this,
	                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	        qqSsoHandler.addToSocialSDK();
	        // 设置分享内容
	        QQShareContent qqShareContent = new QQShareContent();
	        qqShareContent.setShareContent("【今天】"+date+" "+weatherInfo.getToday().getWeather()+","+weatherInfo.getToday().getTemperature());
	        qqShareContent.setTitle(weatherInfo.getToday().getWeather()+"天气");
	        qqShareContent.setShareImage(new UMImage(WeatherActivity.this, R.mipmap.ic_launcher));
	        qqShareContent.setTargetUrl(TTHApplication.config.getShareUrl()+"?city="+currentLocationId);
	        shareService.setShareMedia(qqShareContent);
			break;
		case 3:
			shareMedia=SHARE_MEDIA.SINA;
			shareService.getConfig().setSsoHandler(new SinaSsoHandler());
			//设置分享内容
			shareService.setShareContent("【今天】"+date+" "+weatherInfo.getToday().getWeather()+","+weatherInfo.getToday().getTemperature()+ TTHApplication.config.getShareUrl()+"?city="+currentLocationId);
			shareService.setShareMedia(new UMImage(WeatherActivity.this,R.mipmap.ic_launcher));
			break;
		case 4:
			shareMedia=SHARE_MEDIA.QZONE;
			//QQ空间
			QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(WeatherActivity.this, "YOUR_QQ_APP_ID",
					"YOUR_QQ_APP_KEY");
			qZoneSsoHandler.addToSocialSDK();
			QZoneShareContent qZoneShareContent=new QZoneShareContent();
			qZoneShareContent.setShareContent("【今天】"+date+" "+weatherInfo.getToday().getWeather()+","+weatherInfo.getToday().getTemperature());
			qZoneShareContent.setTargetUrl(TTHApplication.config.getShareUrl()+"?city="+currentLocationId);
			qZoneShareContent.setTitle(weatherInfo.getToday().getWeather()+"天气");
			qZoneShareContent.setShareImage(new UMImage(WeatherActivity.this,R.mipmap.ic_launcher));
			shareService.setShareMedia(qZoneShareContent);
			break;
		case 5:
			shareMedia=SHARE_MEDIA.WEIXIN_CIRCLE;
			TTHApplication.lastShareSource=0;
			UMWXHandler weixinHandler=new UMWXHandler(WeatherActivity.this,"YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
			weixinHandler.setToCircle(true);
			weixinHandler.addToSocialSDK();
			CircleShareContent weixinCircleContent=new CircleShareContent();
			weixinCircleContent.setShareContent("【今天】"+date+" "+weatherInfo.getToday().getWeather()+","+weatherInfo.getToday().getTemperature());
			// The circle post uses the full dated text as its title, not the "…天气" title used by
			// the other cases.
			weixinCircleContent.setTitle("【今天】"+date+" "+weatherInfo.getToday().getWeather()+","+weatherInfo.getToday().getTemperature());
			weixinCircleContent.setTargetUrl(TTHApplication.config.getShareUrl()+"?city="+currentLocationId);
			weixinCircleContent.setShareImage(new UMImage(WeatherActivity.this,R.mipmap.ic_launcher));
			shareService.setShareMedia(weixinCircleContent);
			break;
		}
		shareService.postShare(WeatherActivity.this, shareMedia, new WeatherShareListener(this));
	}
	/**
	 * Called on Back from onKeyDown; the "lock" broadcast is sent before finish.
	 */
	public void exit() {
		if(!screenUnlocked){
			Intent intent = new Intent();
			intent.setAction("lock");
			sendBroadcast(intent);
		}
		finish();
	}

}

/*
 * Drives a lock screen shown over the keyguard: a clock drawn with digit images and refreshed by
 * the minute-tick broadcast, a vertical pager of ad or wallpaper items, two mirrored circular
 * quick-launch panels, a sliding bottom menu, a camera torch and up to two weather panels.
 * initData wires these up in a fixed order. App and navigation entries load before the circles are
 * built, ads load before a random page is picked, and located-city weather loads before
 * flagged-city weather, which compares against the field the first call sets. Cached JSON rows in
 * the Setting table are shown first, and network calls refresh them through callback classes that
 * are handed this activity. Most user actions start another activity and then call finish, which
 * closes the lock screen.
 */
package com.minelor.activity;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.sql.Location;
import com.minelor.sql.LockNavigation;
import com.minelor.sql.Setting;
import com.minelor.util.AnimProperties;
import com.minelor.util.AppUtils;
import com.minelor.util.ConfigApi;
import com.minelor.util.DimensionUtils;
import com.minelor.util.Logger;
import com.minelor.util.Navigator;
import com.minelor.util.ParamEncoder;
import com.minelor.util.PrefsUtil;
import com.minelor.util.ToastUtil;
import com.minelor.view.CircleImageView;
import com.minelor.view.CircleLayout;
import com.minelor.view.GrapeGridview;
import com.minelor.view.LockView;
import com.minelor.view.LockView2;
import com.minelor.view.VerticalViewPager;
import com.thinkland.sdk.android.JuheData;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lock screen activity that also acts as the SurfaceHolder callback for the preview surface the
 * torch needs; its package-private fields and methods are shared with the listener and callback
 * classes built with this instance.
 */
@SuppressWarnings("deprecation")
public class LockActivity2 extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Set to the running instance in initData so code outside the activity can reach the lock
     * screen that is showing.
     */
    public static LockActivity2 activeInstance = null;
    public static String lockActivityTag = "com.lockActivity";
    TextView weatherLocation;
    ImageView weatherIcon;
    TextView weatherTemperature;
    TextView defaultWeatherLocation;
    CircleLayout circleLayout;
    CircleLayout circleLayout2;
    TextView dateText;
    ImageView hourOnes;
    ImageView hourTens;
    ImageView minuteOnes;
    ImageView minuteTens;
    LockView2 lockView;
    RelativeLayout actionView;
    LinearLayout timeLayout;
    VerticalViewPager pager;
    android.support.v4.view.PagerAdapter pagerAdapter;

    RelativeLayout leftMenuLayout;
    RelativeLayout rightMenuLayout;
    ImageView defaultWeatherIcon;
    TextView defaultWeatherTemperature;

    ShimmerFrameLayout shimmerView;
    ImageView menuButton;
    ImageView blurView;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    LinearLayout weatherLayout;
    LinearLayout defaultWeatherLayout;

    LinearLayout menuLayout;
    GrapeGridview menuGrid;

    Camera camera;

    BaseAdapter menuAdapter;
    DisplayImageOptions displayOptions;
    /**
     * Path suffix joined to the API host in favoriteWallpaper; the unfavorite path below is used
     * the same way.
     */
    private final String wallpaperFavPath = "wallpaper/fav";
    private final String wallpaperUnfavPath = "wallpaper/unfav";

    /**
     * Icons for the bottom menu grid; the array holds eight entries.
     */
    int[] menuIcons = {
            R.mipmap.menu1,
            R.mipmap.menu2,
            R.mipmap.menu3,
            R.mipmap.menu4,
            R.mipmap.menu5,
            R.mipmap.menu6,
            R.mipmap.menu7,
            R.mipmap.menu8
    };

    /**
     * Index equals the digit shown, so digitIcons[7] is the image for 7; updateClock relies on
     * this order.
     */
    int[] digitIcons = {
            R.mipmap.shuzi0,
            R.mipmap.shuzi1,
            R.mipmap.shuzi2,
            R.mipmap.shuzi3,
            R.mipmap.shuzi4,
            R.mipmap.shuzi5,
            R.mipmap.shuzi6,
            R.mipmap.shuzi7,
            R.mipmap.shuzi8,
            R.mipmap.shuzi9
    };
    /**
     * Container for both weather panels; initData hides it completely when weather display is
     * turned off.
     */
    RelativeLayout weatherInfoLayout;

    /**
     * Registered in initData and onResume and unregistered in onStop, so the clock only updates
     * while the screen is visible.
     */
    private TimeTickReceiver timeTickReceiver = null;

    /**
     * Setting key under which the ad list JSON is cached; loadAdItems reads it.
     */
    private final String adListKey = "adlist";
    private final String unlockKey = "unlock";

    int touchDownX = 0;
    int touchDownY = 0;

    //存储广告和快速导航数据
    List<com.minelor.model.AdItem> adItems = new ArrayList<com.minelor.model.AdItem>();
    /**
     * Filled from the cached "applist" row by loadAppItems; loadCircleItems appends these after
     * the navigation entries, and openNavigationItem maps circle positions past the navigation
     * entries into this list.
     */
    List<com.minelor.model.AppInfo> appItems = new ArrayList<com.minelor.model.AppInfo>();
    /**
     * Saved navigation entries in the same order as the first children of both circle layouts;
     * entries for uninstalled apps are removed while the circles are built, so indexes stay
     * aligned with the views.
     */
    List<LockNavigation> navigationItems;
    /**
     * Package names gathered in loadCircleItems; used to decide whether an app entry can be
     * launched directly.
     */
    List<String> installedPackages = new ArrayList<String>();

    boolean cameraEnabled = false;
    boolean favoritePending = false;
    boolean adsLoaded = false;
    boolean isAnimating = false;
    boolean isMenuAnimating = false;
    /**
     * Favorite flag of the ad chosen by pickRandomAd.
     */
    int currentAdFav = 0;

    //根据日期和时间判断是否与当前时间相差超过3小时
    private boolean isTimeExpired(String key, String dateTimeStr) {
        // Joins the digits of both strings into a 12-digit yyyyMMddhhmm value, e.g. "yyyyMMdd"
        // digits from the date plus "hhmm" digits from the time, and reports whether that moment
        // is more than 3 hours (10,800,000 ms) old.
        SimpleDateFormat format;
        // Starts as true so a string that cannot be parsed counts as expired and the caller
        // requests fresh weather.
        boolean expired = true;
        try {
            dateTimeStr = ParamEncoder.extractDigits(key) + ParamEncoder.extractDigits(dateTimeStr);
            format = new SimpleDateFormat("yyyyMMddhhmm");
            long now = new Date().getTime();
            long old = format.parse(dateTimeStr).getTime();
            expired = (now - old) > (3600 * 1000 * 3);
        } catch (ParseException e) {
        }
        return expired;
    }

    //查询基准城市天气，没有基准城市或与定位城市相同时隐藏
    private void loadFlaggedWeather() {
        try {
            flaggedLocation = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Location.class).where("flag", "=", 1).and("userName", "=", TTHApplication.phone));
            if (locatedLocation == null) {
                if (flaggedLocation == null || flaggedLocation.getLocationId().equals("1")) {
                    defaultWeatherLayout.setVisibility(View.INVISIBLE);
                    return;
                }
            } else {
                if (flaggedLocation == null || flaggedLocation.getLocationId().equals(locatedLocation.getLocationId())) {
                    defaultWeatherLayout.setVisibility(View.INVISIBLE);
                    return;
                }
            }

            // Cached weather is stored as a Setting row keyed "wt" plus the location id, holding
            // the JSON the weather model parses.
            Setting setting = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Setting.class).where("key", "=", "wt" + flaggedLocation.getLocationId()));
            if (setting != null) {
                com.minelor.model.WeatherInfo weatherInfo = com.minelor.model.WeatherInfo.parse(new JSONObject(setting.getValue()));
                // The cached data is shown right away; a network request only follows when its
                // observation time is over 3 hours old.
                showDefaultWeather(weatherInfo);
                if (isTimeExpired(weatherInfo.getToday().getDateY(), weatherInfo.getRealtime().getTime())) {
                    requestWeather(flaggedLocation);
                }
            } else {
                requestWeather(flaggedLocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询定位城市天气，没有定位城市和基准城市时使用默认城市
    private void loadLocatedWeather() {
        // Fills the main weather panel. The located city is used first, then the flagged city, and
        // if neither exists a fixed fallback city with id "1". Sets locatedLocation and
        // usingLocatedLocation for later use by loadFlaggedWeather and the request callback.
        try {
            locatedLocation = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Location.class).where("Locate", "=", 1).and("userName", "=", TTHApplication.phone));
            Location flagLocation = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Location.class).where("flag", "=", 1).and("userName", "=", TTHApplication.phone));
            if (locatedLocation == null && flagLocation == null) {
                usingLocatedLocation = false;
                // The fallback city is built in memory only and never saved, so the next query
                // still finds no located or flagged row.
                defaultLocation = new Location();
                defaultLocation.setLocationId("1");
                defaultLocation.setLocationName("北京");
                Setting setting = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Setting.class).where("key", "=", "wt" + defaultLocation.getLocationId()));
                if (setting != null) {
                    com.minelor.model.WeatherInfo weatherInfo = com.minelor.model.WeatherInfo.parse(new JSONObject(setting.getValue()));
                    showWeather(weatherInfo);
                    if (isTimeExpired(weatherInfo.getToday().getDateY(), weatherInfo.getRealtime().getTime())) {
                        requestWeatherAndShow(defaultLocation, usingLocatedLocation);
                    }
                } else {
                    requestWeatherAndShow(defaultLocation, usingLocatedLocation);
                }
            } else {
                usingLocatedLocation = true;
                // The located city wins over the flagged city when both exist.
                Location city = locatedLocation != null ? locatedLocation : flagLocation;
                Setting setting = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Setting.class).where("key", "=", "wt" + city.getLocationId()));
                if (setting != null) {
                    com.minelor.model.WeatherInfo weatherInfo = com.minelor.model.WeatherInfo.parse(new JSONObject(setting.getValue()));
                    showWeather(weatherInfo);
                    if (isTimeExpired(weatherInfo.getToday().getDateY(), weatherInfo.getRealtime().getTime())) {
                        requestWeatherAndShow(city, usingLocatedLocation);
                    }
                } else {
                    requestWeatherAndShow(city, usingLocatedLocation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //定位城市
    Location locatedLocation;
    //基准城市
    Location flaggedLocation;
    //本地默认城市
    Location defaultLocation;
    //是否有定位城市或基准城市
    boolean usingLocatedLocation;

    //请求天气
    private void requestWeather(final Location l) {
        // Queries the weather web API by city name and hands the response to a callback that is
        // given the location, so the result can be matched to its city; this variant feeds the
        // second panel.
        String api = "http://v.juhe.cn/weather/index";
        com.thinkland.sdk.android.Parameters params = new com.thinkland.sdk.android.Parameters();
        params.add("cityname", l.getLocationName());
        params.add("format", 2);
        // The second argument is an API identifier passed through to the SDK unchanged; the
        // response is handled asynchronously by the callback.
        JuheData.executeWithAPI(getApplicationContext(), 39, api, "get", params, new WeatherQueryCallback(this, l));
    }

    //请求天气并显示
    private void requestWeatherAndShow(final Location l, final Boolean usingLc) {
        // Same request as requestWeather, but the callback also receives whether a located or
        // flagged city is in use, so the result can update the main panel.
        String api = "http://v.juhe.cn/weather/index";
        com.thinkland.sdk.android.Parameters params = new com.thinkland.sdk.android.Parameters();
        params.add("cityname", l.getLocationName());
        params.add("format", 2);
        JuheData.executeWithAPI(getApplicationContext(), 39, api, "get", params, new WeatherQueryWithCityCallback(this, l, usingLc));
    }

    //显示默认的天气
    void showDefaultWeather(com.minelor.model.WeatherInfo weatherInfo) {
        ImageLoader.getInstance().displayImage("drawable://" + com.minelor.model.WeatherInfo.ICON_MAP.get(weatherInfo.getToday().getWeatherCode().getFa()), defaultWeatherIcon);
        defaultWeatherTemperature.setText(weatherInfo.getToday().getTemperature());
        defaultWeatherLocation.setText(weatherInfo.getToday().getCity());
    }

    //显示天气
    void showWeather(com.minelor.model.WeatherInfo weatherInfo) {
        // Same icon lookup as showDefaultWeather, written to the main panel views.
        ImageLoader.getInstance().displayImage("drawable://" + com.minelor.model.WeatherInfo.ICON_MAP.get(weatherInfo.getToday().getWeatherCode().getFa()), weatherIcon);
        weatherTemperature.setText(weatherInfo.getToday().getTemperature());
        weatherLocation.setText(weatherInfo.getToday().getCity());
    }

    /**
     * 保存图片，并返回文件名
     */
    public String saveBitmap(Bitmap bitmap, String name) {
        // Writes the bitmap as a quality-100 JPEG to pf/img/<name>.jpg under external storage and
        // returns only "<name>.jpg", not the full path. The directory is created first if missing.
        // The name is returned even when writing throws, since the exception is only printed.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/pf/img/");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/pf/img/" + name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name + ".jpg";
    }

    // 快速导航item点击及事件监听
    private void setupCircleClicks() {
        // Item listeners are attached only when quick navigation is enabled; otherwise the circles
        // get no click handling at all.
        if (TTHApplication.menuFastEnabled) {
            circleLayout.setOnItemClickListener(new CircleMenuListener(this));
            circleLayout2.setOnItemClickListener(new CircleMenuAltListener(this));
        }

        // Tapping the blurred backdrop closes whatever menu or panel is open.
        blurView.setOnClickListener(new HideMenuClickListener(this));

        // When the bottom menu is disabled the button is removed from layout rather than left
        // without a listener.
        if (TTHApplication.menuBottomEnabled) {
            menuButton.setOnClickListener(new ToggleMenuClickListener(this));
        } else {
            menuButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for a null source; otherwise returns a new bitmap scaled to the exact size
     * given, with filtering on, which may distort the aspect ratio.
     */
    public static synchronized Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        Bitmap newBM = Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
        return newBM;
    }

    // 初始化快速导航图标
    private void loadCircleItems() {
        // Builds both circle panels with identical children in identical order: saved navigation
        // entries first, then remote app entries up to a total of 19, then one add button. A
        // circle position therefore means the same entry in both panels, and openNavigationItem
        // depends on this order.
        try {

            //获取应用程序包列表
            List<PackageInfo> installedPackageInfos = getPackageManager().getInstalledPackages(0);
            // The package list is cached in installedPackages so the loop below and
            // openNavigationItem can check installs without asking the package manager again.
            for (PackageInfo pinfo : installedPackageInfos) {
                installedPackages.add(pinfo.packageName);
            }

            navigationItems = TTHApplication.dbUtils.findAll(LockNavigation.class);
            if (navigationItems != null) {
                if (navigationItems.size() > 0) {
                    for (int i = 0; i < navigationItems.size(); i++) {
                        // Each entry is a 50dp circular frame holding a 40dp centered round icon;
                        // a second, separate view tree is built for circleLayout2 because one view
                        // cannot have two parents.
                        CircleImageView circleImageView = new CircleImageView(getApplicationContext());
                        circleImageView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dipToPx(getApplicationContext(), (float) 50), DimensionUtils.dipToPx(getApplicationContext(), (float) 50)));
                        circleImageView.setBackgroundResource(R.mipmap.circle);
                        de.hdodenhof.circleimageview.CircleImageView circleImageView1 = new de.hdodenhof.circleimageview.CircleImageView(getApplicationContext());
                        CircleImageView circleImageView2 = new CircleImageView(getApplicationContext());
                        circleImageView2.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dipToPx(getApplicationContext(), (float) 50), DimensionUtils.dipToPx(getApplicationContext(), (float) 50)));
                        circleImageView2.setBackgroundResource(R.mipmap.circle);
                        de.hdodenhof.circleimageview.CircleImageView circleImageView3 = new de.hdodenhof.circleimageview.CircleImageView(getApplicationContext());

                        switch (navigationItems.get(i).getType()) {
                            case 0:
                                if (installedPackages.contains(navigationItems.get(i).getContent())) {
                                    circleImageView1.setImageDrawable(getPackageManager().getPackageInfo(navigationItems.get(i).getContent(), PackageManager.GET_ACTIVITIES).applicationInfo.loadIcon(getPackageManager()));
                                    circleImageView3.setImageDrawable(getPackageManager().getPackageInfo(navigationItems.get(i).getContent(), PackageManager.GET_ACTIVITIES).applicationInfo.loadIcon(getPackageManager()));
                                } else {
                                    // 应用已卸载，删除该导航
                                    TTHApplication.dbUtils.delete(LockNavigation.class, com.lidroid.xutils.db.sqlite.WhereBuilder.b("id", "=", navigationItems.get(i).getId()));
                                    // After removing the row from the database and the list, i is
                                    // stepped back so the entry that moved into this index is not
                                    // skipped. No view is added, which keeps list indexes and view
                                    // positions aligned.
                                    navigationItems.remove(navigationItems.get(i));
                                    i--;
                                    continue;
                                }
                                break;
                            case 1:
                                // The generic web icon shows first and is replaced only if a
                                // custom icon is set and loads.
                                circleImageView1.setImageResource(R.mipmap.internet);
                                circleImageView3.setImageResource(R.mipmap.internet);
                                if (!TextUtils.isEmpty(navigationItems.get(i).getIcon())) {
                                    ImageLoader.getInstance().displayImage(navigationItems.get(i).getIcon(), circleImageView1);
                                    ImageLoader.getInstance().displayImage(navigationItems.get(i).getIcon(), circleImageView3);
                                }
                                break;
                            case 2:
                                circleImageView1.setImageResource(R.mipmap.internet);
                                circleImageView3.setImageResource(R.mipmap.internet);
                                if (!TextUtils.isEmpty(navigationItems.get(i).getIcon())) {
                                    ImageLoader.getInstance().displayImage("file://" + navigationItems.get(i).getIcon(), circleImageView1);
                                    ImageLoader.getInstance().displayImage("file://" + navigationItems.get(i).getIcon(), circleImageView3);
                                }
                                break;
                        }
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtils.dipToPx(getApplicationContext(), (float) 40), DimensionUtils.dipToPx(getApplicationContext(), (float) 40));
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        circleImageView1.setLayoutParams(layoutParams);
                        circleImageView.addView(circleImageView1);
                        circleLayout.addView(circleImageView);
                        circleImageView3.setLayoutParams(layoutParams);
                        circleImageView2.addView(circleImageView3);
                        circleLayout2.addView(circleImageView2);
                    }

                }
            } else {
                navigationItems = new ArrayList<LockNavigation>();
            }

            for (com.minelor.model.AppInfo app : appItems) {
                // Caps the first circle at 19 children before the add button, so the add button
                // lands at position 19 at most; openNavigationItem treats position 19 as the add
                // button. Navigation entries added above are not capped.
                if (circleLayout.getChildCount() >= 19)
                    break;
                CircleImageView appCircleImageView = new CircleImageView(getApplicationContext());
                appCircleImageView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dipToPx(getApplicationContext(), (float) 50), DimensionUtils.dipToPx(getApplicationContext(), (float) 50)));
                appCircleImageView.setBackgroundResource(R.mipmap.circle);
                de.hdodenhof.circleimageview.CircleImageView appCircleImageView1 = new de.hdodenhof.circleimageview.CircleImageView(getApplicationContext());

                CircleImageView appCircleImageView2 = new CircleImageView(getApplicationContext());
                appCircleImageView2.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dipToPx(getApplicationContext(), (float) 50), DimensionUtils.dipToPx(getApplicationContext(), (float) 50)));
                appCircleImageView2.setBackgroundResource(R.mipmap.circle);
                de.hdodenhof.circleimageview.CircleImageView appCircleImageView3 = new de.hdodenhof.circleimageview.CircleImageView(getApplicationContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtils.dipToPx(getApplicationContext(), (float) 40), DimensionUtils.dipToPx(getApplicationContext(), (float) 40));

                ImageLoader.getInstance().displayImage(app.getIconUrl(), appCircleImageView1);
                ImageLoader.getInstance().displayImage(app.getIconUrl(), appCircleImageView3);

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                appCircleImageView1.setLayoutParams(layoutParams);
                appCircleImageView.addView(appCircleImageView1);
                circleLayout.addView(appCircleImageView);
                appCircleImageView3.setLayoutParams(layoutParams);
                appCircleImageView2.addView(appCircleImageView3);
                circleLayout2.addView(appCircleImageView2);
            }

            // 添加按钮
            CircleImageView circleImageView = new CircleImageView(getApplicationContext());
            circleImageView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dipToPx(getApplicationContext(), (float) 50), DimensionUtils.dipToPx(getApplicationContext(), (float) 50)));
            circleImageView.setBackgroundResource(R.mipmap.circle);
            CircleImageView circleImageView1 = new CircleImageView(getApplicationContext());
            circleImageView1.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dipToPx(getApplicationContext(), (float) 50), DimensionUtils.dipToPx(getApplicationContext(), (float) 50)));
            circleImageView1.setBackgroundResource(R.mipmap.circle);
            de.hdodenhof.circleimageview.CircleImageView circleImageView2 = new de.hdodenhof.circleimageview.CircleImageView(getApplicationContext());
            de.hdodenhof.circleimageview.CircleImageView circleImageView3 = new de.hdodenhof.circleimageview.CircleImageView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtils.dipToPx(getApplicationContext(), (float) 40), DimensionUtils.dipToPx(getApplicationContext(), (float) 40));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            circleImageView2.setLayoutParams(layoutParams);
            circleImageView3.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.lock_nav_add, circleImageView2);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.lock_nav_add, circleImageView3);
            circleImageView.addView(circleImageView2);
            circleImageView1.addView(circleImageView3);

            circleLayout.addView(circleImageView);
            circleLayout2.addView(circleImageView1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //加载本地保存的广告列表，没有时使用默认广告
    private void loadAdItems() {
        // Loads the cached ad list and makes sure it holds at least one item. An empty or missing
        // list gets a type-0 default ad using the configured default image, or an empty image when
        // none is configured. pickRandomAd depends on this to pick a non-empty index.
        try {
            Setting s = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Setting.class).where("key", "=", adListKey));
            if (s != null) {
                Logger.log("list:" + s.getValue());
                JSONArray list = new JSONArray(s.getValue());
                adItems = com.minelor.model.AdItem.listFromJson(list);
            } else {
                // With no cached row the in-memory list is emptied, so the default ad below
                // replaces anything left from before.
                adItems.clear();
            }

            if (adItems.size() == 0) {
                com.minelor.model.AdItem defaultAd = new com.minelor.model.AdItem();
                defaultAd.setAdType(0);

                if (TTHApplication.config.getDefaultAdImage() != null && !TTHApplication.config.getDefaultAdImage().trim().equals(""))
                    defaultAd.setAdImg(TTHApplication.config.getDefaultAdImage());
                else
                    defaultAd.setAdImg("");

                adItems.add(defaultAd);
            }

            if (adItems.size() > 0) {
                // The lock view is told the type of the first ad so its unlock behavior matches
                // page 0.
                if (LockView.lock != null) {
                    LockView.lock.changeType(adItems.get(0).getAdType());
                }
            }

            // Setting the adapter again forces the pager to rebuild its pages from the new adItems
            // list.
            pager.setAdapter(pagerAdapter);
            pager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //加载本地保存的应用列表
    private void loadAppItems() {
        try {
            // Reads the cached app list; on a missing row or bad JSON, appItems keeps its previous
            // contents.
            Setting s = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Setting.class).where("key", "=", "applist"));
            if (s != null) {
                Logger.log("list:" + s.getValue());
                JSONArray list = new JSONArray(s.getValue());
                appItems = com.minelor.model.AppInfo.parseList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上报解锁
    final void reportUnlock() {
        // The stored next-report time is in seconds, hence the later multiplication by 1000; the
        // default "0" means no limit has been set.
        long nextUnlockTime = Long.parseLong(PrefsUtil.get(getApplicationContext(), "nextlocktime", "0").toString());

        ConfigApi.fetchDynamicConfig(getApplicationContext());
        // Reports when no next time is stored or that time has already passed. The request is
        // skipped when the dynamic config gives an unlock value of zero.
        if (nextUnlockTime == 0 || !org.joda.time.DateTime.now().isBefore(nextUnlockTime * 1000L)) {
            if (TTHApplication.dynamicConfig.getUnlockValue() != 0.0) {
                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                // The info parameter is "phone|userKey|unlockValue", encoded by ParamEncoder
                // before it is sent.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(TTHApplication.phone);
                stringBuilder.append("|");
                stringBuilder.append(TTHApplication.userKey);
                stringBuilder.append("|");
                stringBuilder.append(TTHApplication.dynamicConfig.getUnlockValue());

                params.addQueryStringParameter("info", ParamEncoder.encode(stringBuilder.toString(), ""));

                Logger.log("http://api.lockscreen.example/unlock");
                TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
                // The response is handled asynchronously by UnlockResultCallback2 with this
                // activity.
                TTHApplication.httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://api.lockscreen.example/unlock", params, new UnlockResultCallback2(this));
            }
        }
    }

    //服务器获取广告位
    private void fetchAdList() {
        // Requests the ad list with an encoded "phone|userKey" info parameter; AdListCallback2
        // handles the reply. Until it arrives the pager shows the cached or default ads loaded
        // earlier.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TTHApplication.phone);
        stringBuilder.append("|");
        stringBuilder.append(TTHApplication.userKey);

        params.addQueryStringParameter("info", ParamEncoder.encode(stringBuilder.toString(), ""));

        Logger.log("http://api.lockscreen.example/adlist");
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://api.lockscreen.example/adlist", params, new AdListCallback2(this));
    }

    //更新锁屏界面时间
    private void updateClock() {
        // Draws 24-hour time with digit images. For 9:05 the hour tens image is hidden, hour ones
        // shows 9, minute tens 0 and minute ones 5. For 14:30 the images are 1, 4, 3, 0.
        org.joda.time.DateTime clock = org.joda.time.DateTime.now();

        int hour = clock.getHourOfDay();
        int minute = clock.getMinuteOfHour();

        if (hour >= 10) {
            hourTens.setImageResource(digitIcons[hour / 10]);
            hourTens.setVisibility(View.VISIBLE);
            hourOnes.setImageResource(digitIcons[hour % 10]);
        } else {
            hourTens.setImageResource(digitIcons[0]);
            // INVISIBLE rather than GONE keeps the space, so single-digit hours do not shift the
            // other digits.
            hourTens.setVisibility(View.INVISIBLE);
            hourOnes.setImageResource(digitIcons[hour % 10]);
        }


        if (minute >= 10) {
            minuteTens.setImageResource(digitIcons[minute / 10]);
        } else {
            minuteTens.setImageResource(digitIcons[0]);
        }

        minuteOnes.setImageResource(digitIcons[minute % 10]);

        // Pattern gives month without padding, a two-digit day and the full weekday name, e.g.
        // 3月05日 | followed by the weekday in the device locale.
        String date = clock.toString("M月dd日 | EEEE");
        dateText.setText(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lock2;
    }

    @Override
    protected void initViews() {
        // Binds every view used by the other methods; initData runs afterwards and assumes all of
        // these are set.
        lockView = (LockView2) findView(R.id.lock_view);
        actionView = (RelativeLayout) findView(R.id.action_view);
        dateText = (TextView) findView(R.id.date);
        timeLayout = (LinearLayout) findView(R.id.time);
        pager = (VerticalViewPager) findView(R.id.pager);

        minuteOnes = (ImageView) findView(R.id.m2);
        minuteTens = (ImageView) findView(R.id.m1);
        hourOnes = (ImageView) findView(R.id.h2);
        hourTens = (ImageView) findView(R.id.h1);

        circleLayout = (CircleLayout) findView(R.id.circle);
        circleLayout2 = (CircleLayout) findView(R.id.circle2);
        shimmerView = (ShimmerFrameLayout) findView(R.id.shimmer_view_container);

        leftMenuLayout = (RelativeLayout) findView(R.id.menus);
        rightMenuLayout = (RelativeLayout) findView(R.id.menus2);
        menuButton = (ImageView) findView(R.id.menu);
        blurView = (ImageView) findView(R.id.blur);

        menuLayout = (LinearLayout) findView(R.id.menu_layout);
        menuGrid = (GrapeGridview) findView(R.id.menu_grid);

        weatherIcon = (ImageView) findView(R.id.weather_icon);
        weatherTemperature = (TextView) findView(R.id.weather_temperature);
        weatherLocation = (TextView) findView(R.id.weather_location);

        defaultWeatherIcon = (ImageView) findView(R.id.default_weather_icon);
        defaultWeatherTemperature = (TextView) findView(R.id.default_weather_temperature);
        defaultWeatherLocation = (TextView) findView(R.id.default_weather_location);
        weatherLayout = (LinearLayout) findView(R.id.ll_weather);
        defaultWeatherLayout = (LinearLayout) findView(R.id.ll_weather_default);
        weatherInfoLayout = (RelativeLayout) findView(R.id.weather_info);
        surfaceView = (SurfaceView) findView(R.id.surfaceview);
    }

    @Override
    protected void initData() {
        // From KitKat on, the status bar is translucent and the content draws under it, so the
        // time block's top margin is raised by the status bar height. rp is the same params
        // object, so setMargins changes it in place, and its left and bottom margins become 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) timeLayout.getLayoutParams();
            int topMargin = ((RelativeLayout.LayoutParams) timeLayout.getLayoutParams()).topMargin;
            rp.setMargins(0, AppUtils.getStatusBarHeight(getApplicationContext()) + topMargin, ((RelativeLayout.LayoutParams) timeLayout.getLayoutParams()).rightMargin, 0);
        }

        // Radial shimmer over the unlock hint, a three-second sweep, with the base layer fully
        // transparent so only the moving highlight shows.
        shimmerView.setDuration(3000);
        shimmerView.setBaseAlpha(0f);
        shimmerView.setMaskShape(ShimmerFrameLayout.MaskShape.RADIAL);
        shimmerView.startShimmerAnimation();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // Lets the activity show on top of the system keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        activeInstance = this;

        if (hasSmartBar()) setActionBarTabsBottom(this);

        // The clock is drawn once at once because the tick broadcast only arrives at the next
        // minute boundary.
        updateClock();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        timeTickReceiver = new TimeTickReceiver();

        registerReceiver(timeTickReceiver, filter);

        pagerAdapter = new LockActivity2PagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new LockActivity2PageChangeListener(this));
        // Keeps up to five pages on each side alive, so nearby ad pages are not rebuilt as the
        // user swipes.
        pager.setOffscreenPageLimit(5);
        pager.setPageTransformer(true, new LockActivity2PageTransformer(this));

        // 锁屏滑动监听
        lockView.setOnDownListener(new LockViewTouchCallback(this));
        lockView.setOnTouchListener(new DragTouchListener(this));

        actionView.setClickable(false);

        //相机预览
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // The holder keeps the surface the camera preview is bound to when the torch turns on; the
        // callback methods below do nothing.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        if (TTHApplication.menuFastEnabled) {
            // 快速导航相关
            loadAppItems();
            loadCircleItems();
        }

        loadAdItems();
        fetchAdList();//获取广告列表
        setupCircleClicks();//快速导航itemClick
        if (TTHApplication.menuBottomEnabled) {
            setupMenuGrid();
        }
        // Needs adItems non-empty; loadAdItems, called above, adds a default ad when there is
        // none.
        pickRandomAd();//随机选择广告

        // 获取天气
        if (TTHApplication.weatherInfoEnabled) {
            // Order matters: loadFlaggedWeather reads the locatedLocation field that
            // loadLocatedWeather sets.
            loadLocatedWeather();
            loadFlaggedWeather();
        } else {
            weatherInfoLayout.setVisibility(View.GONE);
        }
        weatherLayout.setOnClickListener(new WeatherOpenListener(this));
        defaultWeatherLayout.setOnClickListener(new WeatherOpenClickListener(this));
    }

    // 收藏壁纸
    public void favoriteWallpaper(int adId) {

        // Sends "phone|userKey|adId" encoded to the favorite path; ActionResetCallback handles the
        // reply.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TTHApplication.phone);
        stringBuilder.append("|");
        stringBuilder.append(TTHApplication.userKey);
        stringBuilder.append("|");
        stringBuilder.append(adId);

        params.addQueryStringParameter("info", ParamEncoder.encode(stringBuilder.toString(), ""));

        Logger.log("http://api.lockscreen.example/" + wallpaperFavPath);
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://api.lockscreen.example/" + wallpaperFavPath, params, new ActionResetCallback(this));
    }

    // 取消收藏壁纸
    public void unfavoriteWallpaper(final int adId) {
        // Same request as favoriteWallpaper but sent to the unfavorite path with
        // ActionResetCallback2.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TTHApplication.phone);
        stringBuilder.append("|");
        stringBuilder.append(TTHApplication.userKey);
        stringBuilder.append("|");
        stringBuilder.append(adId);

        params.addQueryStringParameter("info", ParamEncoder.encode(stringBuilder.toString(), ""));

        Logger.log("http://api.lockscreen.example/" + wallpaperUnfavPath);
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://api.lockscreen.example/" + wallpaperUnfavPath, params, new ActionResetCallback2(this));
    }

    //打开Camera闪光灯
    public void turnOnTorch() {
        // Opens the default camera and binds it to the surface holder. Failing to open, for
        // example because another app holds the camera, shows a toast. The torch is switched on
        // only if a camera object is held.
        try {
            Log.d("", "");
            camera = Camera.open();
            camera.setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            Log.d("", "");
            Toast.makeText(this, "Camera被占用，请先关闭", Toast.LENGTH_SHORT).show();
        }
        if (camera != null) {
            // The preview is started before the torch mode is applied.
            camera.startPreview();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            Log.d("", "");
        }
    }

    public void turnOffTorch() {
        // Stops and releases the camera and clears the field, so a second call does nothing and
        // onDestroy does not release it again.
        if (camera != null) {
            Log.d("", "closeCamera()");
            camera.getParameters().setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(camera.getParameters());
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    // 打开相机
    final void openCameraApp() {
        try {
            // Finds which app handles image capture. If the match is the system "android" package,
            // which happens when the choice between handlers is left open, it tries the secure
            // capture action instead. It then launches that package's main activity and closes the
            // lock screen.
            Intent camara2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ResolveInfo r2 = getPackageManager().resolveActivity(camara2, 0);
            if (r2 != null) {
                String packageName = r2.activityInfo.packageName;
                if (packageName.equals("android")) {
                    Intent camara3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE_SECURE);
                    ResolveInfo r3 = getPackageManager().resolveActivity(camara3, 0);
                    if (r3 != null) {
                        packageName = r3.activityInfo.packageName;
                    }
                }
                // Uses the package's launch intent rather than the capture intent, so the camera
                // app opens as usual instead of returning a photo.
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(getApplicationContext(), "无法打开相机");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a circle position back to its entry in the order loadCircleItems added them. With 3
     * navigation entries and 2 apps, positions 0–2 are navigation entries, 3–4 are appItems 0–1,
     * and 5 is the add button because appIndex 2 is not below 2.
     */
    final void openNavigationItem(int position) {
        if (position < navigationItems.size()) {
            // Type 0 launches the app by package; types 1 and 2 both open the stored URL in
            // WebActivity.
            switch (navigationItems.get(position).getType()) {
                case 0:
                    try {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(navigationItems.get(position).getContent());
                        if (intent != null) {
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getApplicationContext(), "无法打开应用");
                        }
                    } catch (Exception e) {
                        ToastUtil.show(getApplicationContext(), "无法打开应用");
                    }
                    break;
                case 1:
                    Intent intent1 = new Intent(getApplicationContext(), WebActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent1.putExtra("url", navigationItems.get(position).getContent());
                    startActivity(intent1);
                    break;
                case 2:
                    Intent intent2 = new Intent(getApplicationContext(), WebActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent2.putExtra("url", navigationItems.get(position).getContent());
                    startActivity(intent2);
                    break;
            }
            // Any navigation entry closes the lock screen, even when the app could not be launched
            // and only a toast was shown.
            finish();
        } else {
            int appIndex = position - navigationItems.size();

            // Position 19 is where the add button sits once the 19-child cap is reached; any index
            // past the app list is also the add button.
            if (position == 19 || appIndex >= appItems.size()) {
                Intent intent = new Intent(getApplicationContext(), NavAddActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                return;
            }
            // Installed apps are launched directly and the lock screen closes; apps that are not
            // installed open their detail page in AppActivity2 by id.
            if (installedPackages.contains(appItems.get(appIndex).getPackageName())) {
                try {
                    Intent bIntent = getPackageManager().getLaunchIntentForPackage(appItems.get(appIndex).getPackageName());
                    if (bIntent != null) {
                        startActivity(bIntent);
                        finish();
                    } else {
                        ToastUtil.show(getApplicationContext(), "无法打开应用");
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), "无法打开应用");
                }
            } else {
                Intent intent = new Intent(getApplicationContext(), AppActivity2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("app_id", appItems.get(appIndex).getId());
                startActivity(intent);
                finish();
            }
        }

    }

    private void setupMenuGrid() {
        // Both the menu and the backdrop are made clickable so taps on them do not fall through to
        // the views below.
        menuLayout.setClickable(true);
        blurView.setClickable(true);
        menuGrid.setHasMoreItems(false);
        menuAdapter = new MenuGridAdapter(this);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
    }

    //底部菜单显示/隐藏动画
    final void toggleMenuLayout() {
        // The guard flag drops calls made while the previous slide is still flagged as running; it
        // is set before the animator starts.
        if (isMenuAnimating) {
            return;
        }
        isMenuAnimating = true;
        // A visible menu slides down 180dp over 500 ms and the shimmer hint returns. A hidden menu
        // slides up from 180dp to 0 and the shimmer is hidden.
        if (menuLayout.isShown()) {
            Animator animator = ObjectAnimator.ofPropertyValuesHolder(menuLayout, AnimProperties.translationY(0, DimensionUtils.dipToPx(getApplicationContext(), 180)));
            animator.setDuration(500);
            animator.addListener(new MenuCloseAnimListener(this));
            animator.start();
            shimmerView.setVisibility(View.VISIBLE);
        } else {
            Animator animator = ObjectAnimator.ofPropertyValuesHolder(menuLayout, AnimProperties.translationY(DimensionUtils.dipToPx(getApplicationContext(), 180), 0));
            animator.setDuration(500);
            animator.addListener(new MenuOpenAnimListener(this));
            animator.start();
            shimmerView.setVisibility(View.GONE);
        }
    }

    public void onPreviewReady() {

    }

    //通过反射把ActionBar的Tab放到底部
    public static final void setActionBarTabsBottom(android.support.v4.app.FragmentActivity mActivity) {
        // Moves action bar tabs to the bottom by calling setTabsShowAtBottom(true) by reflection.
        // Action bars without that method are left unchanged, and every failure is ignored.
        try {
            ActionBar mActionBar = mActivity.getActionBar();
            if (mActionBar == null) {
                return;
            }
            Class<?> ActionBarClass = mActionBar.getClass();
            try {
                Method setTabsShowAtBottom = ActionBarClass.getMethod("setTabsShowAtBottom", new Class[]{boolean.class});
                setTabsShowAtBottom.invoke(mActivity.getActionBar(), true);
            } catch (Exception e) {
            }

        } catch (Exception e) {
        }
    }

    private boolean hasSmartBar() {
        try {
            // Calls a static hasSmartBar method on Build by reflection and returns its result.
            // Where the method does not exist it falls back to a device-name check and otherwise
            // returns false.
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        } catch (Exception e) {
            if (Build.DEVICE.equals("")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException. That
        // case is ignored so onStop can run more than once, and any other such exception is
        // rethrown.
        try {
            unregisterReceiver(timeTickReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // 接收器未注册时忽略
            } else {
                throw e;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the camera if the torch was left on; errors are ignored so super.onDestroy
        // always runs.
        try {
            if (camera != null) {
                camera.release();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Redraws the clock at once, since minute ticks were missed while the receiver was
        // unregistered after onStop.
        updateClock();
        try{
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            // Registers the tick receiver again after onStop removed it; any failure is ignored.
            registerReceiver(timeTickReceiver, filter);
        }catch (Exception e){}
    }

    final void handleAdClick() {
        // The pager's current page is used as the index into adItems, so both must come from the
        // same list.
        int currentPosition = pager.getCurrentItem();
        switch (adItems.get(currentPosition).getAdType()) {
            // Type 0 is a plain ad with no action. Type 1 opens an app task page, type 2 a URL,
            // type 3 a fixed Navigator target, and type 4 a Navigator target parsed from the ad's
            // activity field. Every case except type 0 closes the lock screen once it has started
            // its target.
            case 0:
                break;

            case 1:
                Intent intent = new Intent(getApplicationContext(), AppActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("task_id", adItems.get(currentPosition).getTaskId());
                startActivity(intent);
                finish();

                break;
            case 2:
                Intent intent2 = new Intent(getApplicationContext(), WebActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent2.putExtra("url", adItems.get(currentPosition).getAdUrl());
                startActivity(intent2);
                finish();

                break;
            case 3:
                Navigator.navigate(this, 4);
                finish();

                break;
            case 4:
                try {
                    Navigator.navigate(this, Integer.parseInt(adItems.get(currentPosition).getActivity()));
                    finish();
                } catch (Exception e) {
                    // A non-numeric activity field ends up here and the lock screen stays open.
                    ToastUtil.show(getApplicationContext(), "无法启动，参数错误");
                }

                break;
        }
    }

    //随机显示一条广告
    public void pickRandomAd() {
        // Shows a random page from 0 to size-1 and syncs the lock view type and the favorite flag
        // with that ad. nextInt throws on an empty list, so adItems must hold at least one item.
        Random rand = new Random();

        int randomInt = rand.nextInt(adItems.size());
        pager.setCurrentItem(randomInt);
        if (LockView.lock != null) {
            LockView.lock.changeType(adItems.get(randomInt).getAdType());
        }
        currentAdFav = adItems.get(randomInt).getFav();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never leaves the lock screen. Instead it closes the
        // bottom menu and either circle panel if they are showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuLayout.isShown()) {
                toggleMenuLayout();
            }
            if (circleLayout.isShown()) {
                toggleLeftPanel();
            }
            if (circleLayout2.isShown()) {
                toggleRightPanel();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles the left panel with a 270dp horizontal slide over 500 ms. It does nothing when quick
     * navigation is off, when the circle has no children or while another panel animation is
     * flagged. If the right panel is open, this call closes it instead of opening the left one.
     */
    final void toggleLeftPanel() {
        if (!TTHApplication.menuFastEnabled)
            return;
        if (circleLayout.getChildCount() == 0)
            return;
        if (isAnimating)
            return;
        if (rightMenuLayout.isShown()) {
            toggleRightPanel();
        } else {
            // Set before the animator starts, so later calls return early until the flag is
            // cleared.
            isAnimating = true;
            if (!leftMenuLayout.isShown()) {
                Animator animator = ObjectAnimator.ofPropertyValuesHolder(leftMenuLayout, AnimProperties.translationX(DimensionUtils.dipToPx(getApplicationContext(), -270), 0));
                animator.setDuration(500);
                animator.addListener(new PanelShowAnimListener(this));
                animator.start();
            } else {
                Animator animator = ObjectAnimator.ofPropertyValuesHolder(leftMenuLayout, AnimProperties.translationX(0, DimensionUtils.dipToPx(getApplicationContext(), -270)));
                animator.setDuration(500);
                animator.addListener(new PanelHideAnimListener(this));
                animator.start();
            }
        }
    }

    /**
     * Mirror of toggleLeftPanel for the right side: it slides from +270dp and closes the left
     * panel first if that one is open.
     */
    final void toggleRightPanel() {
        if (!TTHApplication.menuFastEnabled)
            return;
        if (circleLayout2.getChildCount() == 0)
            return;
        if (isAnimating)
            return;
        if (leftMenuLayout.isShown()) {
            toggleLeftPanel();
        } else {
            isAnimating = true;
            if (!rightMenuLayout.isShown()) {
                Animator animator = ObjectAnimator.ofPropertyValuesHolder(rightMenuLayout, AnimProperties.translationX(DimensionUtils.dipToPx(getApplicationContext(), 270), 0));
                animator.setDuration(500);
                animator.addListener(new ViewShowAnimListener(this));
                animator.start();
            } else {
                Animator animator = ObjectAnimator.ofPropertyValuesHolder(rightMenuLayout, AnimProperties.translationX(0, DimensionUtils.dipToPx(getApplicationContext(), 270)));
                animator.setDuration(500);
                animator.addListener(new ViewHideAnimListener(this));
                animator.start();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Inner class, so it can call updateClock on the enclosing activity directly. The action check
     * guards against any other broadcast that reaches it.
     */
    private class TimeTickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                updateClock();
            }
        }
    }
}

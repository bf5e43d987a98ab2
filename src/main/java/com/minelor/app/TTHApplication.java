package com.minelor.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.baidu.location.LocationClient;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.minelor.activity.LoginActivity;
import com.minelor.city.CityDatabase;
import com.minelor.model.AppConfig;
import com.minelor.model.BankInfo;
import com.minelor.model.CertificateInfo;
import com.minelor.model.CityInfo;
import com.minelor.model.DynamicConfig;
import com.minelor.sql.Phone;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;
import com.minelor.util.PrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 应用全局：登录状态（phone、userKey，存在 Setting 表）、共用的 HttpUtils / DbUtils、
 * 服务器下发的配置（ConfigApi 获取）、设置开关（PrefsUtil）、城市库和定位
 */
public class TTHApplication extends Application {
    /**
     * One HttpUtils is shared by the whole app. It is created when the class loads, before
     * onCreate runs.
     */
    public static HttpUtils httpUtils = new HttpUtils();
    /**
     * Null until onCreate runs. loadSetting and the Phone helpers need it.
     */
    public static DbUtils dbUtils;

    /**
     * An empty string means not logged in. clearUserData sets both back to empty.
     */
    public static String phone = "";
    public static String userKey = "";
    public static String macAddress = "";

    /**
     * Logout replaces these with fresh defaults instead of setting them to null.
     */
    public static AppConfig config = new AppConfig();
    public static DynamicConfig dynamicConfig = new DynamicConfig();
    public static BankInfo bankInfo = new BankInfo();
    /** 实名认证，未获取时为 null */
    public static CertificateInfo certificate;

    public static CityDatabase cityDb;
    /**
     * Filled on a background thread. Read it only after appReady is true.
     */
    public static List<CityInfo> cityList;
    /** cityList 已读好 */
    public static boolean appReady;
    public static LocationClient locationClient;

    /** 设置开关，存在 PrefsUtil：lock、pushlock、menufast、menubottom、weatherinfo、finger */
    public static boolean lockEnabled, pushLockEnabled, menuFastEnabled, menuBottomEnabled, weatherInfoEnabled, fingerEnabled;
    /** 主界面要显示的标签页 */
    public static int currentMainTab;
    /** 最近一次分享来自哪里：0 收益/天气，1 邀请，2 商品 */
    public static int lastShareSource;

    @Override
    public void onCreate() {
        super.onCreate();
        // The image loader has to be initialised before any screen loads an image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The database must be open before loadSetting runs, because loadSetting reads the Setting
        // table.
        dbUtils = DbUtils.create(this, "tth.db");
        userKey = loadSetting("userkey");
        phone = loadSetting("phone");
        // A stored certificate that fails to parse is only logged. certificate keeps its earlier
        // value, as if nothing had been saved.
        try {
            String cert = loadSetting("certificate");
            certificate = cert.isEmpty() ? null : CertificateInfo.fromJson(new JSONObject(cert));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Defaults: lock, pushlock and finger start off; menufast, menubottom and weatherinfo
        // start on.
        lockEnabled = (Boolean) PrefsUtil.get(this, "lock", false);
        pushLockEnabled = (Boolean) PrefsUtil.get(this, "pushlock", false);
        menuFastEnabled = (Boolean) PrefsUtil.get(this, "menufast", true);
        menuBottomEnabled = (Boolean) PrefsUtil.get(this, "menubottom", true);
        weatherInfoEnabled = (Boolean) PrefsUtil.get(this, "weatherinfo", true);
        fingerEnabled = (Boolean) PrefsUtil.get(this, "finger", false);
        macAddress = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        locationClient = new LocationClient(this);
        cityDb = new CityDatabase(this, CityDatabase.databaseName);
        // The city list is read off the main thread. If it fails, the error is logged and appReady
        // stays false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cityList = cityDb.getAllCities();
                    appReady = true;
                } catch (RuntimeException e) {
                    Logger.log("city.db: " + e);
                }
            }
        }).start();
    }

    /**
     * Returns "" both for a missing key and for a database error.
     */
    private static String loadSetting(String key) {
        try {
            Setting setting = dbUtils.findFirst(Selector.from(Setting.class).where("key", "=", key));
            return setting == null ? "" : setting.getValue();
        } catch (DbException e) {
            return "";
        }
    }

    /** 登录或注册成功：记下 userKey 和手机号 */
    public static void saveUserKey(String key) {
        // Also stores the current phone field, so set phone before calling this.
        Setting.addOrRefresh("userkey", key);
        Setting.addOrRefresh("phone", phone);
    }

    /** 登录成功：手机号记入登录过的号码（最近的排在最后） */
    public static void saveLoginInfo() {
        // Deleting first and then saving keeps each number to a single row, carrying the newest
        // time.
        deletePhone(phone);
        Phone p = new Phone();
        p.setPhone(phone);
        p.setTime(System.currentTimeMillis());
        try {
            dbUtils.save(p);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<Phone> loadPhones() {
        try {
            // Returns null, not an empty list, when the query fails.
            return dbUtils.findAll(Phone.class);
        } catch (DbException e) {
            return null;
        }
    }

    public static boolean deletePhone(String number) {
        try {
            // Removes every row with this number. true only means there was no database error, not
            // that a row existed.
            dbUtils.delete(Phone.class, WhereBuilder.b("phone", "=", number));
            return true;
        } catch (DbException e) {
            return false;
        }
    }

    /** 服务器回 result "login" 表示 userKey 已失效 */
    public static boolean isNotLoginResult(JSONObject json) {
        // true for any result other than "login", including an absent result field.
        return !"login".equals(json.optString("result"));
    }

    /** userKey 失效：清掉登录状态，回到登录页 */
    public static void logout(Context context) {
        clearUserData();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the login screen. CLEAR_TASK drops the old
        // back stack so Back cannot return to logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void clearUserData() {
        // Clears both memory and the Setting table. The Phone table of past numbers is kept.
        userKey = "";
        phone = "";
        Setting.delete("userkey");
        Setting.delete("phone");
        Setting.delete("certificate");
        certificate = null;
        config = new AppConfig();
        dynamicConfig = new DynamicConfig();
        bankInfo = new BankInfo();
    }
}

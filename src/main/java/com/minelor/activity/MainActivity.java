/*
 * Hosts the main screen: a radio group of tabs above a container that starts out holding the first
 * of five tab fragments, plus startup work. onCreate binds the views, then fills the fragment list
 * and the tab-id list and starts the config and device-report calls. It also fetches an ad list
 * into private preferences and runs an update check at most once per calendar day. onResume
 * re-selects the tab stored in TTHApplication.currentMainTab by clicking that tab's radio button,
 * so the group's change listener handles the switch. Back must be pressed twice within two seconds
 * to finish, and finishing resets the stored tab to 0.
 */
package com.minelor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.ui.ExchangeFragment;
import com.minelor.ui.HomeFragment;
import com.minelor.ui.MineFragment;
import com.minelor.ui.ProfitFragment;
import com.minelor.ui.WallpaperTabsFragment;
import com.minelor.util.ConfigApi;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.PrefsUtil;
import com.minelor.util.ReportApi;
import com.minelor.util.ToastUtil;
import com.minelor.util.UpdateChecker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    @ViewInject(R.id.buttomBtn)
    RadioGroup tabGroup;

    int currentTab = 0;
    /**
     * Tab fragments in the same order as the radio buttons; initTabs fills it once, and only index
     * 0 is attached to the container there.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Static handle to the activity, set in initTabs; it points at the most recently created
     * instance.
     */
    public static MainActivity instance;
    /**
     * Ids of the radio group's children in layout order, so index n passed to selectTab maps to
     * the nth child.
     */
    List<Integer> tabIds = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Must run after setContentView and before initTabs, because initTabs reads tabGroup,
        // which is only bound here.
        ViewUtils.inject(this);
        initTabs();
        loadAdList();
        checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, including the first one right after onCreate; currentMainTab must
        // be a valid index into tabIds, or get throws IndexOutOfBoundsException.
        selectTab(TTHApplication.currentMainTab);
    }

    /**
     * Sends a GET whose "info" parameter is the encoded "phone|userKey" pair. On success the raw
     * response body is stored under key "data" in the preferences file named by adListName.
     * Failures are ignored, so any list stored earlier stays in place.
     */
    private void loadAdList() {
        RequestParams params = new RequestParams();
        // With phone "A" and userKey "B" this builds "A|B" before encoding.
        String temp = TTHApplication.phone + "|" + TTHApplication.userKey;
        params.addQueryStringParameter("info", ParamEncoder.encode(temp, ""));

        Logger.info("http://www.app-server.example/adlist");
        (TTHApplication.httpUtils).configUserAgent(ParamEncoder.getUserAgent());
        (TTHApplication.httpUtils).send(HttpRequest.HttpMethod.GET, "http://www.app-server.example/adlist", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String ad = responseInfo.result;
                    // adListName is declared further down but is assigned when the object is
                    // built, so it is already set when this callback runs.
                    SharedPreferences prefs = getSharedPreferences(adListName, MODE_PRIVATE);
                    Editor e = prefs.edit();
                    e.putString("data", ad);
                    // commit writes synchronously and returns whether it succeeded; that result is
                    // not checked.
                    e.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void initTabs() {
        instance = this;
        fragments.add(new HomeFragment());
        fragments.add(new ProfitFragment());
        fragments.add(new ExchangeFragment());
        fragments.add(new WallpaperTabsFragment());
        fragments.add(new MineFragment());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the first fragment is added here; the listener below is built with this activity
        // and owns later switches.
        ft.add(R.id.mainLayout, fragments.get(0));
        ft.commit();

        // Reads the children once at startup; a child that is not a RadioButton would make the
        // cast in selectTab fail.
        for (int i = 0; i < tabGroup.getChildCount(); ++i) {
            tabIds.add(tabGroup.getChildAt(i).getId());
        }
        tabGroup.setOnCheckedChangeListener(new MainTabChangeListener(this));

        // Each of these calls receives the application context rather than the activity.
        ConfigApi.fetchConfig(this.getApplicationContext());
        ConfigApi.fetchDynamicConfig(this.getApplicationContext());
        ConfigApi.fetchBank(this.getApplicationContext());
        ConfigApi.fetchAuthInfo(this.getApplicationContext());

        ReportApi.reportDeviceInfo(this.getApplicationContext());
    }

    /**
     * performClick checks the button the same way a tap would, which fires the group's
     * OnCheckedChangeListener.
     */
    public void selectTab(int tab) {
        int id = tabIds.get(tab);
        RadioButton b = (RadioButton) this.findViewById(id);
        b.performClick();
    }

    /**
     * Starts at 0, so the first back press always falls outside the 2000 ms window and only shows
     * the hint.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 shows the toast and stores 10000. A press at 11500 gives
            // 1500 ≤ 2000 and finishes. A press at 12500 instead gives 2500 and shows the toast
            // again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show(this, this.getString(R.string.exit_again));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                // Resetting here makes the next activity instance open on tab 0 when its onResume
                // calls selectTab.
                TTHApplication.currentMainTab = 0;
                this.finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved
    }

    final UMSocialService socialService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    /**
     * Forwards results to the social service's SSO handler registered for this request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
                requestCode);
        // getSsoHandler returns null when no handler matches requestCode; such results are
        // otherwise left to the default handling.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private final String adListName = "adlist";

    /**
     * The marker holds a yyyy-MM-dd string. On first run the default "0" never matches it, so the
     * check runs. The marker is written as soon as check returns, whatever its outcome, so later
     * launches on the same day skip it.
     */
    private void checkUpdate() {
        // Run the update check only when the stored marker differs from the current one
        if (!PrefsUtil.get(this.getApplicationContext(), "update", "0").equals(org.joda.time.DateTime.now().toString("yyyy-MM-dd"))) {
            UpdateChecker update = new UpdateChecker(this);
            update.check(null);

            PrefsUtil.put(this.getApplicationContext(), "update", org.joda.time.DateTime.now().toString("yyyy-MM-dd"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so analytics sees each foreground session
        // close.
        MobclickAgent.onPause(this);
    }
}

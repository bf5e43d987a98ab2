/*
 * Entry screen with two paths, chosen by the "start" preference. When the preference is set, a
 * splash layout is shown and a runnable is posted to run after 3000 ms. Otherwise the welcome
 * pager is shown with three guide fragments and a circle indicator, together with a dialog whose
 * ok and cancel buttons get their own listeners. In both cases, a non-empty push alias from the
 * dynamic config is registered, and resume and pause are reported to the analytics agent.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.ui.WelcomeFirstFragment;
import com.minelor.ui.WelcomeSecondFragment;
import com.minelor.ui.WelcomeThirdFragment;
import com.minelor.util.PrefsUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends FragmentActivity {

    @ViewInject(R.id.pager)
    ViewPager pager;
    @ViewInject(R.id.indicator)
    CirclePageIndicator indicator;

    List<Fragment> pages = new ArrayList<>();
    private android.support.v4.app.FragmentStatePagerAdapter pagerAdapter;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "start" is set once the guide pages have been shown
        if ((Boolean) PrefsUtil.get(getApplicationContext(), "start", false)) {
            setContentView(R.layout.welcome);
            // Injection looks up the annotated views in the current layout, so it must come after
            // setContentView.
            ViewUtils.inject(this);

            handler = new Handler();
            DelayedLaunchRunnable runnable = new DelayedLaunchRunnable(this);
            handler.postDelayed(runnable, 3000);
        } else {
            setContentView(R.layout.welcome_pager);
            ViewUtils.inject(this);

            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before its window content is replaced, so the custom layout's
            // buttons exist for the lookups below.
            dialog.show();

            Window window = dialog.getWindow();
            window.setContentView(R.layout.dlg_start);
            TextView ok = (TextView) window.findViewById(R.id.ok);
            TextView cancel = (TextView) window.findViewById(R.id.cancel);
            cancel.setOnClickListener(new CancelShortcutDialogListener(this, dialog));
            ok.setOnClickListener(new CreateShortcutListener(this, dialog));

            // The three guide fragments are added to the list before the adapter is created and
            // attached.
            pages.add(new WelcomeFirstFragment());
            pages.add(new WelcomeSecondFragment());
            pages.add(new WelcomeThirdFragment());

            pagerAdapter = new WelcomePagerAdapter(this, getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);
            // The indicator is bound only after the pager has its adapter, because binding needs
            // that adapter in place.
            indicator.setViewPager(pager);
        }

        if (!TTHApplication.dynamicConfig.getPushAlias().isEmpty()) {
            // The null callback means the result of setting the alias is not observed here.
            com.xiaomi.mipush.sdk.MiPushClient.setAlias(getApplicationContext(), TTHApplication.dynamicConfig.getPushAlias(), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This session report pairs with the one in onPause below for every visible period.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}

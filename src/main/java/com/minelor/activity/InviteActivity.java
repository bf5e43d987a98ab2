/*
 * A three-page invite screen built on a ViewPager whose pages are a friend fragment, a price
 * fragment and a rule fragment, in that order. Three radio-button listeners and a page-change
 * listener get this activity, which links tabs and pages. onActivityResult forwards share sign-in
 * results to the social service.
 */
package com.minelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.ui.InviteFriendFragment;
import com.minelor.ui.InvitePriceFragment;
import com.minelor.ui.InviteRuleFragment;
import com.minelor.huaping.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友界面Activity
 */
public class InviteActivity extends FragmentActivity {

    /**
     * TAB按钮
     */
    @ViewInject(R.id.tab1)
    RadioButton tab1Button;

    /**
     * TAB按钮
     */
    @ViewInject(R.id.tab2)
    RadioButton tab2Button;

    /**
     * TAB按钮
     */
    @ViewInject(R.id.tab3)
    RadioButton tab3Button;

    /**
     * 返回按钮
     */
    @ViewInject(R.id.back)
    ImageView backButton;

    /**
     * Pager页面
     */
    @ViewInject(R.id.pager)
    ViewPager pager;

    /**
     * Pager适配器
     */
    private android.support.v4.app.FragmentStatePagerAdapter pagerAdapter;

    /**
     * 片段List
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * 分享服务
     */
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite);
        // Injection must come before initPager and bindTabs, which use pager and the buttons.
        ViewUtils.inject(this);

        // pager初始化
        initPager();

        // 按钮绑定事件
        bindTabs();
    }

    /**
     * 按钮绑定事件
     */
    private void bindTabs() {
        // Each tab listener gets this activity; the three listeners match the three fragments in
        // list order.
        tab1Button.setOnClickListener(new InviteTab0Listener(this)
        );
        tab2Button.setOnClickListener(new InviteTab1Listener(this)
        );
        tab3Button.setOnClickListener(new InviteTab2Listener(this)
        );
        // 返回界面
        backButton.setOnClickListener(new InviteFinishListener(this)
        );
    }

    /**
     * pager初始化
     */
    private void initPager() {
        // FLAG_SHOW_WHEN_LOCKED lets this window appear above the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        //好友界面初始化
        fragments.add(new InviteFriendFragment());
        //佣金界面初始化
        fragments.add(new InvitePriceFragment());
        //规则界面初始化
        fragments.add(new InviteRuleFragment());
        // pager适配器
        pagerAdapter = new InvitePagerAdapter(this, getSupportFragmentManager());
        // InvitePagerAdapter gets this activity and the support fragment manager. The fragments
        // list order sets the page order: 0 is friend, 1 is price and 2 is rule.
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new InvitePageChangeListener(this)
        );
        // A limit of 3 covers every neighbour of any page among three, so no page is destroyed
        // when switching tabs.
        pager.setOffscreenPageLimit(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handlers are looked up by request code, after super, and a match completes share
        // sign-in.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}

/*
 * Builds the home screen: a 16:9 banner carousel, a flipping notice bar, earnings figures, entry
 * tiles and a draggable floating huodong image. onCreateView injects the annotated views, sizes
 * the layout, binds listeners, attaches the pager adapter, loads adList and noticeList from the
 * cached "home" Setting row, schedules auto-scroll and requests fresh home data. The lists,
 * handler, touch coordinates and huodong margins are package-visible state that the listener,
 * adapter and callback classes read or write. Earnings text is redrawn from the application's
 * dynamic config on resume and on each config broadcast received between onResume and onPause.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.AdBanner;
import com.minelor.model.Announcement;
import com.minelor.model.Direction;
import com.minelor.sql.Setting;
import com.minelor.util.AnimProperties;
import com.minelor.util.AppUtils;
import com.minelor.util.ConfigApi;
import com.minelor.util.DimensionUtils;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.PrefsUtil;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends android.support.v4.app.Fragment {
    @ViewInject(R.id.pager)
    ViewPager pager;
    @ViewInject(R.id.indicator)
    private CirclePageIndicator indicator;
    @ViewInject(R.id.home_tab)
    LinearLayout tabLayout;

    //公告
    @ViewInject(R.id.home_notice_layout)
    LinearLayout noticeLayout;
    @ViewInject(R.id.inactive_price)
    private TextView inactivePrice;//未领取现金
    @ViewInject(R.id.home_task)
    LinearLayout taskLayout;//日常任务
    @ViewInject(R.id.invite_price)
    TextView invitePrice;//好友间得
    @ViewInject(R.id.home_invite)
    LinearLayout inviteLayout;//邀请好友
    @ViewInject(R.id.task_new_icon)
    ImageView taskNewIcon;

    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;
    @ViewInject(R.id.huodong)
    ImageView activityImage;
    @ViewInject(R.id.all_price)
    private TextView allPrice;
    @ViewInject(R.id.today_price)
    private TextView todayPrice;
    @ViewInject(R.id.home_notice)//公告栏
    ViewFlipper noticeFlipper;
    @ViewInject(R.id.all_price_layout)
    LinearLayout allPriceLayout;
    @ViewInject(R.id.inactive_price_layout)
    LinearLayout inactivePriceLayout;
    @ViewInject(R.id.home_activity)
    LinearLayout activityLayout;
    @ViewInject(R.id.today_price_layout)
    LinearLayout todayPriceLayout;


    @ViewInject(R.id.huodong_layout)//活动图标所在的布局
    RelativeLayout activityContainer;
    /**
     * homeKey selects the Setting row whose JSON value loadSettings parses.
     */
    private final String homeKey = "home", hongbaoKey = "hongbao";
    /**
     * A new instance is created in each onResume and unregistered in onPause, so it listens only
     * while the fragment is resumed.
     */
    ConfigReceiver receiver;
    /**
     * Handler bound to the thread that constructs the fragment; the banner auto-scroll runnable is
     * posted on it.
     */
    Handler handler = new Handler();
    /**
     * Set by setupAdPager; loadSettings calls notifyDataSetChanged on it, so setupAdPager must run
     * first.
     */
    android.support.v4.view.PagerAdapter adapter;
    /**
     * loadSettings replaces this list rather than changing it. The adapter and listeners read it
     * through the fragment each time, so they see the new list.
     */
    List<AdBanner> adList = new ArrayList<AdBanner>();
    List<Announcement> noticeList = new ArrayList<Announcement>();
    /**
     * Raw screen position of the last press on the huodong image, written on ACTION_DOWN and
     * compared on ACTION_UP to tell a tap from a drag.
     */
    int touchDownX = 0, touchDownY = 0;
    /**
     * Pixel bounds of the huodong image restored from preferences in setupLayout. huodongRight at
     * its default of 0 leaves the layout file's own placement.
     */
    int huodongLeft = 0, huodongTop = 0, huodongRight = 0, huodongBottom = 0;

    /**
     * Redraws the earnings figures whenever the config broadcast arrives.
     */
    private class ConfigReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshStats();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home, container, false);
        // Injection has to come first, because every later step uses the @ViewInject fields.
        ViewUtils.inject(this, view);

        //设置轮播图尺寸与活动图标位置
        setupLayout();
        //新任务标记的显示
        if (PrefsUtil.get(this.getActivity(), "task_new", "") == null || PrefsUtil.get(this.getActivity(), "task_new", "").equals("")) {
            taskNewIcon.setVisibility(View.VISIBLE);
        } else {
            // The new-task badge is hidden only when the stored task_new value equals the current
            // task version from the dynamic config. A missing or empty value, or any other
            // version, shows it.
            if (PrefsUtil.get(this.getActivity(), "task_new", "").equals(TTHApplication.dynamicConfig.getTaskVersion())) {
                taskNewIcon.setVisibility(View.INVISIBLE);
            } else {
                taskNewIcon.setVisibility(View.VISIBLE);
            }
        }
        //为各入口添加点击事件
        bindClickListeners();
        //设置广告滚动器（adapter）
        setupAdPager();
        //加载Setting
        loadSettings();
        //广告自动轮播
        startAutoScroll();
        //从网络加载home页面
        requestHomeData();
        // Fills the earnings labels at once from the in-memory config, before any network reply.
        refreshStats();
        return view;
    }

    @SuppressWarnings("deprecation")
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the flipper's children from noticeList. Each notice becomes a single-line,
     * ellipsized 14sp TextView that opens its URL through NoticeClickListener. An empty list gets
     * one placeholder view with no click listener instead. The method returns early once there is
     * no activity, because the views are built with it.
     */
    @SuppressWarnings("deprecation")
    final void refreshNotices() {
        if (this.getActivity() == null)
            return;
        noticeFlipper.removeAllViews();
        if (noticeList.size() == 0) {
            TextView tv = new TextView(this.getActivity());
            tv.setText("");
            tv.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(14f);
            tv.setTextColor(this.getResources().getColor(R.color.text_grey_black));
            tv.setPadding(DimensionUtils.dipToPx(this.getActivity(), 5f), 0, 0, 0);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setMaxLines(1);
            noticeFlipper.addView(tv);
        }

        // Only the index is stored; the click looks it up in noticeList when tapped.
        for (int i = 0; i < noticeList.size(); i++) {
            TextView tv = new TextView(this.getActivity());
            tv.setText(noticeList.get(i).getInfo());
            tv.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(14f);
            tv.setTextColor(this.getResources().getColor(R.color.text_grey_black));
            tv.setPadding(DimensionUtils.dipToPx(this.getActivity(), 5f), 0, 0, 0);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setMaxLines(1);
            tv.setOnClickListener(new NoticeClickListener(this, i));
            noticeFlipper.addView(tv);
        }//for
    }

    /**
     * Posts a BannerAutoScroller once, to run after 6000 ms on handler.
     */
    private void startAutoScroll() {
        BannerAutoScroller runnable = new BannerAutoScroller(this);
        handler.postDelayed(runnable, 6000);
    }

    /**
     * 加载Setting数据库中的数据
     */
    public void loadSettings() {
        // Reads the first Setting row keyed by homeKey. A database error is printed and leaves
        // config null, so nothing changes. "adlist" and "noticelist" each replace their list only
        // when present. A JSONException stops the rest, including the adapter and notice refresh.
        Setting config = null;
        try {
            config = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Setting.class)
                    .where("key", "=", homeKey));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        if (config != null) {
            try {
                JSONObject jsonObj = new JSONObject(config.getValue());
                //加载轮播图
                if (jsonObj.has("adlist")) {
                    adList = AdBanner.listFromJson(jsonObj
                            .getJSONArray("adlist"));
                }
                //加载公告
                if (jsonObj.has("noticelist")) {
                    noticeList = Announcement.fromJsonArray(jsonObj
                            .getJSONArray("noticelist"));
                }
                // getCount reads adList's size, so the pager must be told after a replacement.
                adapter.notifyDataSetChanged();
                // refreshNotices reads the fragment's resources, which needs the fragment
                // attached.
                if (isAdded()) {
                    refreshNotices();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置各控件的点击监听
     */
    private void bindClickListeners() {
        // Each entry view gets its own listener class holding this fragment, and that class
        // decides where the tap leads.
        activityImage.setOnClickListener(new ContentRouteClickListener(this));
        inviteLayout.setOnClickListener(new InviteClickListener(this));
        taskLayout.setOnClickListener(new TaskClickListener(this));
        activityLayout.setOnClickListener(new WebLinkClickListener(this));
        noticeLayout.setOnClickListener(new AlternateWebClickListener(this));
        tabLayout.setOnClickListener(new NavAddClickListener(this));
        todayPriceLayout.setOnClickListener(new ProfitDetailsClickListener(this));
        allPriceLayout.setOnClickListener(new AllPriceClickListener(this));
        inactivePriceLayout.setOnClickListener(new InactivePriceClickListener(this));
    }

    /**
     * 设置轮播图的Adapter
     */
    private void setupAdPager() {
        // The indicator is bound after the pager has its adapter, since CirclePageIndicator reads
        // pages from it.
        adapter = new AdPagerAdapter(this);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.setFocusable(true);
        pager.setFocusableInTouchMode(true);
        pager.requestFocus();
    }

    @SuppressWarnings("deprecation")
    private void setupLayout() {
        // The banner height is the screen width times 9/16 in integer arithmetic; a 1080 px screen
        // gives 9720 / 16 = 607 px.
        int screenWidth = AppUtils.getScreenWidth(this
                .getActivity());
        int screenHeight = screenWidth * 9 / 16;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                screenWidth, screenHeight);
        pager.setLayoutParams(rlp);
        // Keeps up to 10 pages on each side alive, so banners are not rebuilt and reloaded while
        // swiping.
        pager.setOffscreenPageLimit(10);

        //初始化4边偏移值
        huodongLeft = (int) PrefsUtil.get(this.getActivity(), "huodong_left", 0);
        huodongTop = (int) PrefsUtil.get(this.getActivity(), "huodong_top", 0);
        huodongRight = (int) PrefsUtil.get(this.getActivity(), "huodong_right", 0);
        huodongBottom = (int) PrefsUtil.get(this.getActivity(), "huodong_bottom", 0);
        //activityImage的设置
        if (huodongRight != 0) {
            // Only left and top become margins. The right and bottom alignment rules are removed
            // so the saved top-left corner alone places the image.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activityImage.getLayoutParams();
            //设置活动广告的边距
            lp.leftMargin = huodongLeft;
            lp.topMargin = huodongTop;
            lp.bottomMargin = 0;
            lp.rightMargin = 0;
            //清除靠右、靠底的约束
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            activityImage.setLayoutParams(lp);
        }

        noticeFlipper.setInAnimation(this.getActivity(), R.anim.slide_in_bottom);
        noticeFlipper.setOutAnimation(this.getActivity(), R.anim.slide_out_top);

        // The drag listener reads activityContainer and touchDownX/Y from this fragment, so it is
        // attached after injection.
        activityImage.setOnTouchListener(new FloatTouchListener(this));
    }

    /**
     * Persists the image's four bounds. setupLayout applies left and top as margins and checks
     * right to decide whether to apply them.
     */
    void saveActivityMargins(int left, int top, int right, int bottom) {
        PrefsUtil.put(this.getActivity(), "huodong_left", left);
        PrefsUtil.put(this.getActivity(), "huodong_top", top);
        PrefsUtil.put(this.getActivity(), "huodong_right", right);
        PrefsUtil.put(this.getActivity(), "huodong_bottom", bottom);
    }

    /**
     * Slides the view to an edge of activityContainer by animating its translation across the gap:
     * -getLeft for LEFT, container width minus getRight for RIGHT, -getTop for UP, and container
     * bottom minus view bottom for DOWN. For example, a view with left 120 moves 120 px left.
     * animSet1 is a zero-duration animation to translation 0. It goes to the end listener; for
     * LEFT, SnapAnimListener starts it before re-laying out the view.
     */
    void snapToEdge(Direction direction, final View view) {
        final int marginLeft = 0;
        final int marginTop = 0;

        final com.nineoldandroids.animation.Animator animSet1 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, AnimProperties.translationX(
                marginLeft, marginLeft), AnimProperties.translationY(marginTop, marginTop));
        animSet1.setDuration(0);
        switch (direction) {

            case LEFT://停靠左侧
                com.nineoldandroids.animation.Animator animSet2 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, AnimProperties.translationX(
                        marginLeft, -view.getLeft()));
                animSet2.addListener(new SnapAnimListener(this,animSet1,view));
                animSet2.start();
                break;
            case RIGHT:
                com.nineoldandroids.animation.Animator animSet3 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, AnimProperties.translationX(
                        marginLeft, activityContainer.getWidth() - view.getRight()));
                animSet3.addListener(new SlideRightEndAction(this,animSet1,view));
                animSet3.start();
                break;
            case UP:
                com.nineoldandroids.animation.Animator animSet4 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, AnimProperties.translationY(
                        marginLeft, -view.getTop()));
                animSet4.addListener(new SlideTopEndAction(this,animSet1,view));
                animSet4.start();
                break;
            case DOWN:
                com.nineoldandroids.animation.Animator animSet5 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, AnimProperties.translationY(
                        marginLeft, activityContainer.getBottom() - view
                                .getBottom()));
                animSet5.addListener(new SlideBottomEndAction(this,animSet1,view));
                animSet5.start();
                break;
            default:
                break;
        }

    }

    /**
     * 从服务器获取首页数据
     */
    private void requestHomeData() {
        //请求参数组装
        String params = TTHApplication.phone + "|"
                + TTHApplication.userKey;
        // The "info" query parameter carries phone and userKey joined by "|" and passed through
        // ParamEncoder.encode. The user agent is set on the shared HttpUtils before sending, and
        // HomeDataCallback receives the reply asynchronously.
        com.lidroid.xutils.http.RequestParams params1 = new com.lidroid.xutils.http.RequestParams();
        params1.addQueryStringParameter("info",
                ParamEncoder.encode(params, ""));
        Logger.debug("http://www.service.example/home");
        TTHApplication.httpUtils.configUserAgent(ParamEncoder
                .getUserAgent());
        TTHApplication.httpUtils.send(
                HttpRequest.HttpMethod.GET, "http://www.service.example/home", params1,
                new HomeDataCallback(this));
    }

    /**
     * Same request shape as requestHomeData, sent to the hongbao endpoint, with the loading
     * overlay shown first and HongbaoCallback receiving the reply.
     */
    final void requestHongbaoData() {
        showLoading();
        String params = TTHApplication.phone + "|"
                + TTHApplication.userKey;
        com.lidroid.xutils.http.RequestParams params1 = new com.lidroid.xutils.http.RequestParams();

        params1.addQueryStringParameter("info",
                ParamEncoder.encode(params, ""));
        Logger.debug("http://www.service.example/hongbao");

        TTHApplication.httpUtils.configUserAgent(ParamEncoder
                .getUserAgent());
        TTHApplication.httpUtils.send(
                HttpRequest.HttpMethod.GET, "http://www.service.example/hongbao", params1,
                new HongbaoCallback(this));
    }

    /**
     * Chooses the dialog by what. Codes 0 and 3 show the reward dialog with msg as the text and no
     * price row. Code 1 shows the caidai image and price row, with msg as the price and title as
     * the text. Code 2 shows the dlg_hongbao confirm dialog. Code 4 shows the han image and a
     * fixed text. Codes 1 and 2 also call ConfigApi.fetchDynamicConfig. Any other code, or a
     * detached fragment, shows nothing.
     */
    @SuppressWarnings("deprecation")
    void showHongbaoDialog(int what, String title, String url,
                           String msg) {
        if (isAdded()) {
            switch (what) {
                case 0:
                    showRewardDialog(false,false,
                            false, 2,
                            "\u67e5\u770b\u6d3b\u52a8\u89c4\u5219", "", msg, url);
                    break;
                case 1:
                    showRewardDialog(true,
                            false, true, 1,
                            "\u67e5\u770b\u6211\u7684\u6536\u76ca", msg, title, url);

                    ConfigApi.fetchDynamicConfig(this.getActivity());
                    break;
                case 2:
                    AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
                            .create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dlg_hongbao);
                    TextView ok = (TextView) window.findViewById(R.id.ok);
                    TextView cancel = (TextView) window.findViewById(R.id.cancel);

                    cancel.setOnClickListener(new CloseDialogListener(this, dialog));
                    ok.setOnClickListener(new OpenWebDialogListener(this, dialog));
                    ConfigApi.fetchDynamicConfig(this.getActivity());
                    break;
                case 3:
                    showRewardDialog(false,false,
                            false, 2,
                            "\u67e5\u770b\u6d3b\u52a8\u89c4\u5219", "", msg, url);
                    break;
                case 4://点晚了
                    showRewardDialog(false,true,
                            false, 2,
                            "\u67e5\u770b\u6d3b\u52a8\u89c4\u5219", "", "\u624b\u6162\u4e86\uff0c\u7ea2\u5305\u62a2\u5b8c\u4e86\n\u4e00\u4f1a\u513f\u518d\u6765\u5427", url);
                    break;
            }
        }
    }

    /**
     * Fills the hongbao layout: isHongbao toggles caidai, isHan toggles han, and showResult
     * toggles the price row. result goes to the title view. The avatar starts as the app icon and
     * is replaced when the configured avatar URL is non-empty. The dialog is shown before its
     * window content is set, because an AlertDialog installs its own content when first shown. The
     * main button passes showWhat and url to DialogActionListener, and x closes the dialog.
     */
    private void showRewardDialog(boolean isHongbao, boolean isHan, boolean showResult, final int showWhat, String btnText, String price, String result, String url) {
        AlertDialog dialog = new AlertDialog.Builder(this.getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.hongbao);
        ImageView caidai = (ImageView) window.findViewById(R.id.caidai);
        CircleImageView icon = (CircleImageView) window.findViewById(R.id.icon);
        ImageView han = (ImageView) window.findViewById(R.id.han);
        Button btn = (Button) window.findViewById(R.id.btn);
        ImageView x = (ImageView) window.findViewById(R.id.x);
        TextView resultTV = (TextView) window.findViewById(R.id.title);
        TextView priceTV = (TextView) window.findViewById(R.id.price);
        LinearLayout priceLayout = (LinearLayout) window.findViewById(R.id.price_layout);
        if (isHongbao) {
            caidai.setVisibility(View.VISIBLE);
        } else {
            caidai.setVisibility(View.GONE);
        }
        if (isHan) {
            han.setVisibility(View.VISIBLE);
        } else {
            han.setVisibility(View.GONE);
        }
        if (showResult) {
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.GONE);
        }

        icon.setImageResource(R.mipmap.icon);
        if (!TTHApplication.dynamicConfig.getAvatarUrl().isEmpty()) {
            ImageLoader.getInstance().displayImage(TTHApplication.dynamicConfig.getAvatarUrl(), icon);
        }

        resultTV.setText(result);
        priceTV.setText(price);
        btn.setText(btnText);
        btn.setOnClickListener(new DialogActionListener(this, showWhat, url, dialog));
        x.setOnClickListener(new DismissAlertListener(this, dialog));
    }

    /**
     * Built only while attached; x only dismisses, while btn goes through
     * DismissAndRefreshListener.
     */
    @SuppressWarnings("deprecation")
    final void showHongbaoError() {
        if (isAdded()) {
            AlertDialog dialog = new AlertDialog.Builder(this.getActivity()).create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.hongbao_error);
            Button btn = (Button) window.findViewById(R.id.btn);
            ImageView x = (ImageView) window.findViewById(R.id.x);

            x.setOnClickListener(new DismissPromptListener(this, dialog));
            btn.setOnClickListener(new DismissAndRefreshListener(this, dialog));
        }
    }

    /**
     * Total, today's and inactive earnings come from the dynamic config, and the invite reward
     * from the static config. The huodong image is loaded and shown only when getHuodong returns
     * 1; otherwise it is GONE and gets no touches.
     */
    public void refreshStats() {
        allPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig
                .getAllPrice()));
        todayPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig
                .getTodayPrice()));
        inactivePrice.setText(ParamEncoder
                .formatPrice(TTHApplication.dynamicConfig.getInactivePrice()));
        invitePrice.setText("\u60a8\u548c\u597d\u53cb\u5404\u5f97"
                + ParamEncoder.formatPrice(TTHApplication.config.getInviteReward())
                + "");

        if (TTHApplication.dynamicConfig.getHuodong() == 1) {//如果有活动，显示活动
            activityImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(TTHApplication.dynamicConfig
                    .getHuodongImg(), activityImage);
        } else {
            activityImage.setVisibility(View.GONE);
        }
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered, and the empty catch absorbs
     * that; the analytics page end pairs with onPageStart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            this.getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        com.umeng.analytics.MobclickAgent.onPageEnd("Home");
    }

    /**
     * Refreshes at once to pick up config changes made while paused, when no receiver was
     * listening, then registers a fresh ConfigReceiver for the com.minelor.configdynamic action.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshStats();

        IntentFilter intentFilter = new IntentFilter(
                "com.minelor.configdynamic");
        receiver = new ConfigReceiver();
        this.getActivity().registerReceiver(receiver, intentFilter);
        com.umeng.analytics.MobclickAgent.onPageStart("Home");
    }

}

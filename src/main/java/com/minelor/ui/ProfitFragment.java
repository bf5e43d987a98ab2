/*
 * Shows the user's earnings from the dynamic config held on TTHApplication and lets the user
 * refresh them, open the details or tasks screens, or share the total. Views are injected in
 * onCreateView, then setupViews wires the pull-to-refresh handler and the click listeners in this
 * package. Each onResume repaints the prices and registers a receiver for the config broadcast,
 * and onPause unregisters it. The receiver ends any running refresh and repaints again. Sharing
 * goes through shareProfit, which the share dialog calls with modes 1 to 5, and
 * ShareResultListener2 reports a successful post.
 */
package com.minelor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ParamEncoder;
import com.minelor.view.RiseNumberTextView;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMediaObject;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProfitFragment extends Fragment {
    @ViewInject(R.id.list_header) PtrClassicFrameLayout refreshLayout;
    @ViewInject(R.id.inactive_price) TextView inactivePrice;
    @ViewInject(R.id.hongbao_price_layout) RelativeLayout hongbaoPriceLayout;
    @ViewInject(R.id.xunbao_price_layout) RelativeLayout xunbaoPriceLayout;
    @ViewInject(R.id.more) Button moreButton;
    @ViewInject(R.id.share) ImageView shareButton;

    /**
     * A new receiver is created on each onResume and unregistered in onPause, so it is registered
     * only while the fragment is resumed.
     */
    ProfitReceiver receiver;

    @ViewInject(R.id.price_layout) RelativeLayout priceLayout;
    @ViewInject(R.id.all_price) TextView allPrice;
    @ViewInject(R.id.yesterday_price) TextView yesterdayPrice;
    @ViewInject(R.id.now_price) RiseNumberTextView nowPrice;
    @ViewInject(R.id.today_price) TextView todayPrice;
    @ViewInject(R.id.unlock_price) TextView unlockPrice;
    @ViewInject(R.id.task_price) TextView taskPrice;
    @ViewInject(R.id.invite_price) TextView invitePrice;
    @ViewInject(R.id.reg_price) TextView regPrice;
    @ViewInject(R.id.other_price) TextView otherPrice;
    @ViewInject(R.id.hongbao_price) TextView hongbaoPrice;
    @ViewInject(R.id.xunbao_price) TextView xunbaoPrice;

    /**
     * One social service instance per fragment, looked up by its descriptor string. shareProfit
     * replaces its media before every post.
     */
    final UMSocialService shareController =com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profit, container, false);

        // Injection must run before setupViews, because the @ViewInject fields stay null until it
        // fills them from the inflated view.
        ViewUtils.inject(this, view);
        setupViews();

        return view;
    }

    /**
     * Repaints every amount from TTHApplication.dynamicConfig through ParamEncoder.formatPrice. It
     * is called from onResume and from the receiver, so it shows whatever config the application
     * holds at that moment.
     */
    private void updatePrices(){
        nowPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getNowPrice()));
        allPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getAllPrice()));
        todayPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getTodayPrice()));
        yesterdayPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getYesterdayPrice()));
        unlockPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getUnlockPrice()) + "");
        taskPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getTaskPrice()) + "");
        invitePrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getInvitePrice()) + "");
        regPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getRegPrice()) + "");
        otherPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getOtherPrice()) + "");
        // The hongbao row is shown only for a nonzero amount. At 0 the whole layout is GONE and
        // takes no space.
        if(TTHApplication.dynamicConfig.getHongbaoPrice()!=0){
            hongbaoPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getHongbaoPrice()) + "");
            hongbaoPriceLayout.setVisibility(View.VISIBLE);
        }else{
            hongbaoPriceLayout.setVisibility(View.GONE);
        }

        // The xunbao row follows the same rule: it is visible only when its amount is nonzero.
        if(TTHApplication.dynamicConfig.getXunbaoPrice()!=0){
            xunbaoPrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getXunbaoPrice()) + "");
            xunbaoPriceLayout.setVisibility(View.VISIBLE);
        }else{
            xunbaoPriceLayout.setVisibility(View.GONE);
        }
        inactivePrice.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getInactivePrice()) + "");
    }

    private void setupViews(){
        // Keeps the header on screen while a refresh runs, until refreshComplete is called.
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Looks up the library header's title by the library's own view id and recolors it to the
        // profit text color.
        TextView textView = (TextView)refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        textView.setTextColor(getResources().getColor(R.color.profit_text_black));
        // Pulling down calls ProfitRefreshHandler, which starts a dynamic config fetch.
        refreshLayout.setPtrHandler(new ProfitRefreshHandler(this));
        shareButton.setOnClickListener(new ShareDialogClickListener(this));
        moreButton.setOnClickListener(new TaskOpenListener2(this));
        priceLayout.setOnClickListener(new ProfitDetailsOpenListener(this));
        // nowPrice animates toward the current amount over 1000 ms once start is called.
        nowPrice.withNumber(TTHApplication.dynamicConfig.getNowPrice());
        nowPrice.setDuration(1000);
        nowPrice.start();
    }

    /**
     * Handles the config broadcast by ending the refresh header and repainting the amounts.
     */
    private class ProfitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast can arrive while the fragment is not attached. Its views and resources
            // are unusable then, so the receiver does nothing.
            if(isAdded()){
                refreshLayout.refreshComplete();
                updatePrices();
            }
        }
    }

    /**
     * Builds and posts a share for one platform. Mode 1 is WeChat, 2 QQ, 3 Sina Weibo, 4 QZone and
     * 5 WeChat moments, matching the dialog's buttons. Every mode shares the formatted total from
     * getAllPrice, the share URL from config and the launcher icon.
     */
    void shareProfit(int mode){
        com.umeng.socialize.bean.SHARE_MEDIA platform = null;
        // Turns off the SDK's own toast for this post.
        shareController.getConfig().closeToast();

        switch (mode){
            case 1:
                platform = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
                // Each platform's handler is registered with the SDK before its content is built
                // and set.
                new com.umeng.socialize.weixin.controller.UMWXHandler(getActivity(), "", "").addToSocialSDK();
                com.umeng.socialize.weixin.media.WeiXinShareContent wm =
                        new com.umeng.socialize.weixin.media.WeiXinShareContent();
                wm.setShareContent("我已经使用青柠锁屏赚到" + ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getAllPrice()) + "元了！加入青柠大军一起来嗨吧！");
                wm.setTitle("");
                wm.setTargetUrl(TTHApplication.config.getShareUrl());
                com.umeng.socialize.media.UMImage localImage =new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher);
                wm.setShareImage(localImage);
                shareController.setShareMedia(wm);
                // lastShareSource is set to 0 only in the WeChat and moments modes (1 and 5).
                TTHApplication.lastShareSource=0;
                break;
            case 2:
                platform = com.umeng.socialize.bean.SHARE_MEDIA.QQ;
                new com.umeng.socialize.sso.UMQQSsoHandler(getActivity(), "", "").addToSocialSDK();

                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setShareContent("我已经使用青柠锁屏赚到" + ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getAllPrice()) + "元了！加入青柠大军一起来嗨吧！");
                qqShareContent.setTitle("");
                com.umeng.socialize.media.UMImage qqLocalImage =new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher);
                qqShareContent.setShareImage(qqLocalImage);
                qqShareContent.setTargetUrl(TTHApplication.config.getShareUrl());
                shareController.setShareMedia(qqShareContent);

                break;
            case 3:
                platform = com.umeng.socialize.bean.SHARE_MEDIA.SINA;
                shareController.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
                // Sina gets plain text with the share URL appended and the icon as its media,
                // instead of a content object with a target URL.
                shareController.setShareContent("我已经使用青柠锁屏赚到" + ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getAllPrice()) + "元了！加入青柠大军一起来嗨吧！" + TTHApplication.config.getShareUrl());
                shareController.setShareMedia((UMediaObject) new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher));
                break;
            case 4:
                platform = com.umeng.socialize.bean.SHARE_MEDIA.QZONE;
                new com.umeng.socialize.sso.QZoneSsoHandler(getActivity(), "", "").addToSocialSDK();

                QZoneShareContent qzone = new QZoneShareContent();
                qzone.setShareContent("我已经使用青柠锁屏赚到" + ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getAllPrice()) + "元了！加入青柠大军一起来嗨吧！");
                qzone.setTargetUrl(TTHApplication.config.getShareUrl());
                qzone.setTitle("");
                com.umeng.socialize.media.UMImage localImage3 =new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher);
                qzone.setShareImage(localImage3);
                shareController.setShareMedia(qzone);
                break;
            case 5:
                platform = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;
                TTHApplication.lastShareSource=0;
                com.umeng.socialize.weixin.controller.UMWXHandler wxHandler4 = new com.umeng.socialize.weixin.controller.UMWXHandler(getActivity(), "", "");
                // setToCircle makes this handler post to moments instead of a chat.
                wxHandler4.setToCircle(true);
                wxHandler4.addToSocialSDK();
                com.umeng.socialize.weixin.media.CircleShareContent wi = new com.umeng.socialize.weixin.media.CircleShareContent();
                wi.setShareContent("我已经使用青柠锁屏赚到" + ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getAllPrice()) + "元了！加入青柠大军一起来嗨吧！");
                // Moments uses the same message as both the title and the body.
                wi.setTitle("我已经使用青柠锁屏赚到" + ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getAllPrice()) + "元了！加入青柠大军一起来嗨吧！");
                wi.setTargetUrl(TTHApplication.config.getShareUrl());
                com.umeng.socialize.media.UMImage localImage1 =new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher);
                wi.setShareImage(localImage1);
                shareController.setShareMedia(wi);
                break;
        }

        // Posts whatever media the chosen mode set up. ShareResultListener2 receives the result.
        shareController.postShare(getActivity(), platform, new ShareResultListener2(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the amounts first, so values that changed while the screen was paused appear
        // before any broadcast arrives.
        updatePrices();
        IntentFilter filter = new IntentFilter("com.minelor.configdynamic");
        receiver = new ProfitReceiver();
        // The receiver is unregistered while paused, so a refresh begun before the pause could
        // miss its broadcast. This call clears any header that is still showing.
        refreshLayout.refreshComplete();
        getActivity().registerReceiver(receiver, filter);

        com.umeng.analytics.MobclickAgent.onPageStart("Profit");
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws if the receiver is not registered. The catch lets onPause
            // go on to end the analytics page.
            getActivity().unregisterReceiver(receiver);
        }catch(Exception e){}

        // Pairs with the onPageStart in onResume so the analytics page time covers only the
        // resumed period.
        com.umeng.analytics.MobclickAgent.onPageEnd("Profit");
    }

    /**
     * For null it returns the current milliseconds alone. Otherwise it appends them to file, so
     * "a.png" at 1000 ms gives "a.png1000".
     */
    private String appendTimestamp(String file) {
        String param = (file == null) ? String.valueOf(System.currentTimeMillis()) : file
                + System.currentTimeMillis();
        return param;

    }

}

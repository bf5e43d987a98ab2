/*
 * Invite-a-friend page: shows the reward sentence, the user's invite code and an optional QR image
 * from TTHApplication.config, with a copy button and five share targets. Each share row's listener
 * calls share with a fixed number. share sets up the Umeng social service for that platform and
 * posts the invite link, and ShareResultListener reports successful shares.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ParamEncoder;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMediaObject;

public class InviteFriendFragment extends android.support.v4.app.Fragment {
    @ViewInject(R.id.weixin)
    LinearLayout weixinLayout;
    @ViewInject(R.id.qq)
    LinearLayout qqLayout;
    @ViewInject(R.id.weibo)
    LinearLayout weiboLayout;
    @ViewInject(R.id.qqzone)
    LinearLayout qqZoneLayout;
    @ViewInject(R.id.weixinzone)
    LinearLayout weixinZoneLayout;
    @ViewInject(R.id.copy)
    Button copyButton;
    @ViewInject(R.id.invite_price)
    TextView priceText;
    @ViewInject(R.id.invite_code)
    TextView codeText;
    @ViewInject(R.id.qr)
    ImageView qrImage;

    /**
     * Body text for every platform: the WEIXIN, circle, QQ and QZONE contents take it as share
     * content, and SINA appends the invite link to it.
     */
    String shareText = "好东西要分享，快来和我一起赚钱吧";
    /**
     * Passed as the title of the WEIXIN, circle, QQ and QZONE share contents.
     */
    String shareUrl = "";

    /**
     * One social service per fragment, reused by every share call; its media is overwritten before
     * each post.
     */
    final UMSocialService shareController = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite_friend, container, false);
        ViewUtils.inject(this, view);
        // Views must be injected first because loadInviteInfo and bindShareButtons write to the
        // injected fields.
        loadInviteInfo();
        bindShareButtons();
        return view;
    }

    private void loadInviteInfo() {
        // The reward amount comes from config and is formatted by ParamEncoder.formatPrice before
        // it goes into the sentence.
        priceText.setText("每成功邀请一位好友，您和好友各得" + ParamEncoder.formatPrice(TTHApplication.config.getInviteReward()) + "");
        codeText.setText(TTHApplication.config.getInviteCode());
        // The QR image loads only when a non-null, non-empty URL is configured; otherwise the view
        // keeps its layout content.
        if (TTHApplication.config.getQrCodeUrl() != null && !TTHApplication.config.getQrCodeUrl().equals("")) {
            ImageLoader.getInstance().displayImage(TTHApplication.config.getQrCodeUrl(), qrImage);
        }

    }

    /**
     * Row-to-number mapping used by share: weixin 1, weixinzone 2, qq 3, qqzone 4, weibo 5.
     */
    private void bindShareButtons() {
        copyButton.setOnClickListener(new CopyInviteCodeListener(this));

        weixinLayout.setOnClickListener(new ShareWeixinListener(this));

        qqLayout.setOnClickListener(new ShareQqListener(this));

        weiboLayout.setOnClickListener(new ShareWeiboListener(this));

        qqZoneLayout.setOnClickListener(new ShareQzoneListener(this));

        weixinZoneLayout.setOnClickListener(new ShareWeixinZoneListener(this));
    }

    /**
     * position picks the platform: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 QZONE, 5 SINA. Each case
     * registers the handler that platform needs and sets the media to send.
     */
    void share(int position) {
        // Turns off the SDK's own toast for this service.
        shareController.getConfig().closeToast();
        com.umeng.socialize.bean.SHARE_MEDIA platform = null;
        switch (position) {
            case 1:
                platform = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
                // Only the two WEIXIN cases set lastShareSource to 1; the other platforms leave
                // its previous value in place.
                TTHApplication.lastShareSource = 1;
                // A new handler is built and added to the SDK on every share call, before the
                // content is set.
                com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(getActivity(), "", "");
                wxHandler.addToSocialSDK();

                com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
                weixinContent.setShareContent(shareText);
                weixinContent.setTitle(shareUrl);
                weixinContent.setTargetUrl(TTHApplication.config.getInviteLink());
                // Every platform except SINA gets the launcher icon as the image inside its
                // content object; SINA sets the icon as the media itself.
                weixinContent.setShareImage(new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher));

                shareController.setShareMedia(weixinContent);
                break;
            case 2:
                platform = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;
                TTHApplication.lastShareSource = 1;
                com.umeng.socialize.weixin.controller.UMWXHandler circleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(getActivity(), "", "");
                // setToCircle makes this handler post to the circle timeline, matching the
                // WEIXIN_CIRCLE platform chosen above.
                circleHandler.setToCircle(true);
                circleHandler.addToSocialSDK();

                com.umeng.socialize.weixin.media.CircleShareContent circle = new com.umeng.socialize.weixin.media.CircleShareContent();
                circle.setShareContent(shareText);
                circle.setTitle(shareUrl);
                circle.setTargetUrl(TTHApplication.config.getInviteLink());
                circle.setShareImage(new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher));

                shareController.setShareMedia(circle);
                break;
            case 3:
                // QQ uses an SSO handler and a QQShareContent carrying the same text, title, icon
                // and invite link.
                platform = com.umeng.socialize.bean.SHARE_MEDIA.QQ;
                com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(getActivity(), "", "");
                qqSsoHandler.addToSocialSDK();
                com.umeng.socialize.media.QQShareContent q = new com.umeng.socialize.media.QQShareContent();
                q.setShareContent(shareText);
                q.setTitle(shareUrl);
                q.setShareImage(new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher));
                q.setTargetUrl(TTHApplication.config.getInviteLink());
                shareController.setShareMedia(q);
                break;
            case 4:
                platform = com.umeng.socialize.bean.SHARE_MEDIA.QZONE;
                com.umeng.socialize.sso.QZoneSsoHandler qqZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(getActivity(), "", "");
                qqZoneSsoHandler.addToSocialSDK();
                com.umeng.socialize.media.QZoneShareContent qqzone = new com.umeng.socialize.media.QZoneShareContent();
                qqzone.setShareContent(shareText);
                qqzone.setTargetUrl(TTHApplication.config.getInviteLink());
                qqzone.setTitle(shareUrl);
                qqzone.setShareImage(new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher));

                shareController.setShareMedia(qqzone);
                break;
            case 5:
                // SINA takes no dedicated content object: the text with the link appended is set
                // directly on the controller, and the icon is set as the media.
                platform = com.umeng.socialize.bean.SHARE_MEDIA.SINA;
                shareController.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
                shareController.setShareContent(shareText + TTHApplication.config.getInviteLink());
                shareController.setShareMedia((UMediaObject) new com.umeng.socialize.media.UMImage(getActivity(), R.mipmap.ic_launcher));
                break;
        }

        // One post call after the switch serves every case; ShareResultListener handles the
        // result.
        shareController.postShare(getActivity(), platform, new ShareResultListener(this));

    }


    /**
     * Analytics page timing starts here and ends in onPause under the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("InviteFriend");
    }



    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("InviteFriend");
    }
}

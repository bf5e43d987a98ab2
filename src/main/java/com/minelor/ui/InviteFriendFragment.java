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

import com.c.a.b.d_2;
import com.lidroid.xutils.f_2;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ParamEncoder;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMediaObject;

public class InviteFriendFragment extends android.support.v4.app.u {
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

    String shareText = "好东西要分享，快来和我一起赚钱吧";
    String shareUrl = "";

    final UMSocialService shareController = com.umeng.socialize.controller.a_2.a("com.umeng.share");

    @Override
    public View a(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite_friend, container, false);
        f_2.a(this, view);
        loadInviteInfo();
        bindShareButtons();
        return view;
    }

    private void loadInviteInfo() {
        priceText.setText("每成功邀请一位好友，您和好友各得" + ParamEncoder.formatAmount(TTHApplication.config.getInviteReward()) + "");
        codeText.setText(TTHApplication.config.getInviteCode());
        if (TTHApplication.config.getQrCodeUrl() != null && !TTHApplication.config.getQrCodeUrl().equals("")) {
            d_2.a().a(TTHApplication.config.getQrCodeUrl(), qrImage);
        }

    }

    private void bindShareButtons() {
        copyButton.setOnClickListener(new CopyInviteCodeListener(this));

        weixinLayout.setOnClickListener(new ShareWeixinListener(this));

        qqLayout.setOnClickListener(new ShareQqListener(this));

        weiboLayout.setOnClickListener(new ShareWeiboListener(this));

        qqZoneLayout.setOnClickListener(new ShareQzoneListener(this));

        weixinZoneLayout.setOnClickListener(new ShareWeixinZoneListener(this));
    }

    void share(int position) {
        shareController.c().p();
        com.umeng.socialize.bean.i platform = null;
        switch (position) {
            case 1:
                platform = com.umeng.socialize.bean.i.WEIXIN;
                TTHApplication.unusedFlag = 1;
                com.umeng.socialize.c.a.a_2 wxHandler = new com.umeng.socialize.c.a.a_2(q(), "", "");
                wxHandler.i();

                com.umeng.socialize.c.b.c weixinContent = new com.umeng.socialize.c.b.c();
                weixinContent.d(shareText);
                weixinContent.a(shareUrl);
                weixinContent.b(TTHApplication.config.getInviteLink());
                weixinContent.a(new com.umeng.socialize.media.v(q(), R.mipmap.ic_launcher));

                shareController.a(weixinContent);
                break;
            case 2:
                platform = com.umeng.socialize.bean.i.WEIXIN_CIRCLE;
                TTHApplication.unusedFlag = 1;
                com.umeng.socialize.c.a.a_2 circleHandler = new com.umeng.socialize.c.a.a_2(q(), "", "");
                circleHandler.d(true);
                circleHandler.i();

                com.umeng.socialize.c.b.a_2 circle = new com.umeng.socialize.c.b.a_2();
                circle.d(shareText);
                circle.a(shareUrl);
                circle.b(TTHApplication.config.getInviteLink());
                circle.a(new com.umeng.socialize.media.v(q(), R.mipmap.ic_launcher));

                shareController.a(circle);
                break;
            case 3:
                platform = com.umeng.socialize.bean.i.QQ;
                com.umeng.socialize.sso.m qqSsoHandler = new com.umeng.socialize.sso.m(q(), "", "");
                qqSsoHandler.i();
                com.umeng.socialize.media.g q = new com.umeng.socialize.media.g();
                q.d(shareText);
                q.a(shareUrl);
                q.a(new com.umeng.socialize.media.v(q(), R.mipmap.ic_launcher));
                q.b(TTHApplication.config.getInviteLink());
                shareController.a(q);
                break;
            case 4:
                platform = com.umeng.socialize.bean.i.QZONE;
                com.umeng.socialize.sso.b qqZoneSsoHandler = new com.umeng.socialize.sso.b(q(), "", "");
                qqZoneSsoHandler.i();
                com.umeng.socialize.media.i qqzone = new com.umeng.socialize.media.i();
                qqzone.d(shareText);
                qqzone.b(TTHApplication.config.getInviteLink());
                qqzone.a(shareUrl);
                qqzone.a(new com.umeng.socialize.media.v(q(), R.mipmap.ic_launcher));

                shareController.a(qqzone);
                break;
            case 5:
                platform = com.umeng.socialize.bean.i.SINA;
                shareController.c().a(new com.umeng.socialize.sso.i());
                shareController.a(shareText + TTHApplication.config.getInviteLink());
                shareController.a((UMediaObject) new com.umeng.socialize.media.v(q(), R.mipmap.ic_launcher));
                break;
        }

        shareController.a(q(), platform, new ShareResultListener(this));

    }


    @Override
    public void I() {
        super.I();
        com.umeng.analytics.MobclickAgent.onPageStart("InviteFriend");
    }



    @Override
    public void J() {
        super.J();
        com.umeng.analytics.MobclickAgent.onPageEnd("InviteFriend");
    }
}

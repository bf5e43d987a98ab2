/*
 * Builds the "mine" page. After the layout is inflated and its views injected, each row gets a
 * listener that opens another screen. On every resume the page redraws the avatar, certification
 * state, phone and price from static fields of TTHApplication. It then listens for two broadcast
 * actions that trigger the same redraw. The receiver is registered in onResume and unregistered in
 * onPause, so those updates arrive only while the page is resumed.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * "我的"部分
 */
public class MineFragment extends Fragment {

    @ViewInject(R.id.my_order)
    RelativeLayout myOrderLayout;

    @ViewInject(R.id.certification_v)
    ImageView certificationMark;

    @ViewInject(R.id.certification_logo)
    ImageView certificationLogo;

    @ViewInject(R.id.certification_text)
    TextView certificationText;

    @ViewInject(R.id.certification_layout)
    LinearLayout certificationStatusLayout;

    @ViewInject(R.id.more)
    ImageView moreIcon;

    /**
     * Replaced with a new object on each onResume, so onPause unregisters the instance registered
     * last.
     */
    MineReceiver mineReceiver;

    /**
     * Either broadcast action triggers a full redraw; the intent's contents are not read.
     */
    private class MineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUserInfo();
        }

    }

    @ViewInject(R.id.my_task)
    RelativeLayout taskLayout;

    @ViewInject(R.id.my_bank)
    RelativeLayout bankLayout;

    @ViewInject(R.id.my_certification)
    RelativeLayout certificationRow;

    @ViewInject(R.id.my_auth)
    RelativeLayout authLayout;

    @ViewInject(R.id.my_about)
    RelativeLayout aboutLayout;

    @ViewInject(R.id.my_download)
    RelativeLayout downloadLayout;

    @ViewInject(R.id.my_address)
    RelativeLayout addressLayout;

    @ViewInject(R.id.account)
    RelativeLayout accountLayout;

    @ViewInject(R.id.icon)
    CircleImageView avatarView;

    @ViewInject(R.id.phone)
    TextView phoneText;

    @ViewInject(R.id.price)
    TextView priceText;

    @ViewInject(R.id.setting)
    LinearLayout settingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my, container, false);
        // Injection must come first, because bindClickListeners dereferences the injected row
        // views.
        ViewUtils.inject(this, view);
        bindClickListeners();
        return view;
    }

    /**
     * Rewrites the views from the current application values, so it can run on resume and on every
     * broadcast.
     */
    private void refreshUserInfo() {
        // Resets to the default icon first, so an empty avatar URL shows the default instead of a
        // previous image.
        avatarView.setImageResource(R.mipmap.icon);
        if (!TTHApplication.dynamicConfig.getAvatarUrl().isEmpty()) {
            ImageLoader.getInstance().displayImage((TTHApplication.dynamicConfig.getAvatarUrl()),
                    avatarView);
        }

        // With no certificate object, the certification views keep whatever state they last had.
        if (TTHApplication.certificate != null) {
            switch (TTHApplication.certificate.getStatus()) {
                // 1 is the passed state: the badge and the status row are shown and the arrow is
                // hidden.
                case 1:
                    certificationMark.setVisibility(View.VISIBLE);
                    certificationStatusLayout.setVisibility(View.VISIBLE);
                    moreIcon.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.certification_pass,
                            certificationLogo);
                    certificationText.setText(R.string.certification_passed);
                    break;
                // 2 shows the not-passed logo and text, without the badge.
                case 2:
                    certificationMark.setVisibility(View.GONE);
                    certificationStatusLayout.setVisibility(View.VISIBLE);
                    moreIcon.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.certification_unpass,
                            certificationLogo);
                    certificationText.setText(R.string.certification_unpass);
                    break;
                // Any other status, for example 0, hides the status row and shows the arrow
                // instead.
                default:
                    certificationMark.setVisibility(View.GONE);
                    moreIcon.setVisibility(View.VISIBLE);
                    certificationStatusLayout.setVisibility(View.GONE);
                    break;
            }
        }

        phoneText.setText(TTHApplication.phone);
        // Appending "" makes the argument a String whatever formatPrice returns, so setText treats
        // it as text and never as a resource id.
        priceText.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getNowPrice()) + "");
    }

    /**
     * Each listener keeps this fragment so it can call getActivity and startActivity at click
     * time.
     */
    private void bindClickListeners() {
        /**
         * 跳转到认证界面
         */
        certificationRow.setOnClickListener(new CertificationClickListener(this));

        /**
         * 跳转到银行卡界面
         */
        bankLayout.setOnClickListener(new BankClickListener(this));

        /**
         * 跳转到"记录"界面
         */
        myOrderLayout.setOnClickListener(new RecordClickListener(this));

        /**
         * 跳转到"下载"界面
         */
        downloadLayout.setOnClickListener(new DownloadClickListener(this));

        /**
         * 跳转到"任务"界面
         */
        taskLayout.setOnClickListener(new TaskClickListener2(this));

        /**
         * 跳转到"授权"界面
         */
        authLayout.setOnClickListener(new AuthClickListener(this));

        /**
         * 跳转到"关于"界面
         */
        aboutLayout.setOnClickListener(new AboutClickListener(this));

        /**
         * 跳转到"设置"界面
         */
        settingLayout.setOnClickListener(new SettingClickListener(this));

        /**
         * 跳转到"账户"界面
         */
        accountLayout.setOnClickListener(new AccountClickListener(this));

        /**
         * 跳转到"地址"界面
         */
        addressLayout.setOnClickListener(new AddressClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws before registering the receiver, so values that changed while the page was
        // paused appear even if no broadcast arrives.
        refreshUserInfo();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.minelor.certificate");
        filter.addAction("com.minelor.configdynamic");
        mineReceiver = new MineReceiver();
        // Registered on the hosting activity, so onPause must unregister it through that same
        // activity.
        getActivity().registerReceiver(mineReceiver, filter);

        // Page tracking starts with an empty page name and is closed by onPageEnd in onPause.
        MobclickAgent.onPageStart("");
    }

    @Override
    public void onPause() {
        super.onPause();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch swallows that and any other exception, so onPause still reaches
        // onPageEnd.
        try {
            getActivity().unregisterReceiver(mineReceiver);
        } catch (Exception ignored) {

        }

        MobclickAgent.onPageEnd("");
    }
}

/*
 * Shows one goods item fetched from the server by the "goods_id" intent extra, renders its page in
 * a WebView, and lets the user order or share it. onCreate injects views, then initWebView
 * registers a receiver for the "com.minelor.bank" broadcast and sets up the WebView, loadGoodsData
 * starts the GET request, and bindClicks attaches the page listeners. The goods field is not set
 * anywhere in this class, yet refreshGoodsView, showBuyDialog and shareGoods all read it.
 * showBuyDialog stores the dialog's input views in fields, and refreshBankInfo, showAddress and
 * onActivityResult later read those fields. Request data and user state come from static fields of
 * TTHApplication.
 */
package com.minelor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Address;
import com.minelor.model.Goods;
import com.minelor.util.AppUtils;
import com.minelor.util.DesCipher;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 商品信息Activity界面UI
 */
public class GoodsActivity extends Activity {

    /**
     * 信息加载WebView
     */
    @ViewInject(R.id.web)
    WebView webView;

    /**
     * 标题
     */
    @ViewInject(R.id.title)
    TextView titleView;

    /**
     * 购买按钮
     */
    @ViewInject(R.id.btn)
    TextView buyButton;

    /**
     * 返回按钮
     */
    @ViewInject(R.id.back)
    ImageView backButton;

    /**
     * 商品信息
     */
    Goods goods;

    /**
     * 商品id
     */
    int goodsId;

    /**
     * 网络错误信息
     */
    @ViewInject(R.id.neterror)
    LinearLayout errorLayout;

    /**
     * 正在加载Layout
     */
    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;

    /**
     * 金额不足Layout
     */
    @ViewInject(R.id.money_layout)
    LinearLayout moneyLayout;

    /**
     * 任务按钮
     */
    @ViewInject(R.id.more)
    Button moreButton;

    /**
     * 邀请好友按钮
     */
    @ViewInject(R.id.invite)
    Button inviteButton;

    /**
     * 银行卡信息更新通知广播
     */
    BankReceiver bankReceiver;

    /**
     * 手机输入框
     */
    EditText phoneEdit;

    /**
     * QQ
     */
    EditText qqEdit;

    /**
     * 备注
     */
    EditText remarkEdit;

    /**
     * 银行卡
     */
    TextView bankView;

    /**
     * 地址
     */
    TextView addressView;

    /**
     * 电话
     */
    TextView phoneView;

    /**
     * 姓名
     */
    TextView nameView;

    /**
     * 地址提示文字
     */
    TextView addressTextView;

    /**
     * 地址信息Layout
     */
    LinearLayout addressLayout;

    /**
     * 地址点击Frame
     */
    FrameLayout addressFrame;

    /**
     * 地址
     */
    Address address;

    boolean autoLoad = true;

    /**
     * 地址路径
     */
    private final String addressPath = "consignee/defaultaddress";

    /**
     * 购买路径
     */
    private final String buyPath = "buy";

    /**
     * 商品
     */
    private final String goodsPath = "goods";

    /**
     * Order quantity, starting at one for each new activity instance.
     */
    int quantity = 1;

    /**
     * 分享服务
     */
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * The order of steps matters: views must be injected before initWebView touches titleView,
     * inviteButton and webView. loadGoodsData also needs loadingLayout and buyButton to be
     * injected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods);
        // Fills every @ViewInject field from the layout set on the line above, so it must come
        // after setContentView.
        ViewUtils.inject(this);

        // 加载各UI组件
        initWebView();

        // 加载网络数据
        loadGoodsData();

        // 控件绑定
        bindClicks();
    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏正在加载
     */
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 刷新商品界面
     */
    final void refreshGoodsView() {
        // 加载商品URL
        if (goods.getGoodsUrl().startsWith("http")) {
            // A URL that already starts with "http" is loaded as given, and that test also matches
            // "https".
            webView.loadUrl(goods.getGoodsUrl());
        } else {
            webView.loadUrl("http://" + goods.getGoodsUrl());
        }

        // 判断金额是否能够购买
        buyButton.setText("立即兑换");
        // The listener is set again on every refresh. loadGoodsData blanks the button text until
        // this point.
        buyButton.setOnClickListener(new GoodsBuyClickListener(this)
        );
        // If dynamicConfig.getNowPrice() is below the goods price (for example 50 < 80), the
        // shortfall layout replaces the buy button. An equal value (80 vs 80) counts as enough,
        // and the button stays visible.
        if (TTHApplication.dynamicConfig.getNowPrice() < goods.getGoodsPrice()) {
            moneyLayout.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
        } else {
            moneyLayout.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新银行卡信息
     */
    private void refreshBankInfo() {
        // 分别处理卡类型
        switch (goods.getGoodsType()) {
            // Only goods types 4 and 5 are handled here: type 4 shows getBankCode and type 5 shows
            // getAlipayAccount. Any other type leaves bankView untouched.
            case 4:
                // The stored value is shown only when status is 0 and the code is non-blank after
                // trim. trim() is called directly, so getBankCode must not return null here.
                if (TTHApplication.bankInfo.getStatus() == 0 && !TTHApplication.bankInfo.getBankCode().trim().isEmpty()) {
                    try {
                        // bankView is set only once showBuyDialog has inflated a bank layout.
                        // BankReceiver can call this method before that, which is why the null
                        // check is needed.
                        if (bankView != null) {
                            // The stored value is decrypted with DesCipher before display.
                            // Clearing the listener stops a tap from reopening entry. A decryption
                            // exception is only printed, and the previous text stays.
                            bankView.setText(DesCipher.decrypt(TTHApplication.bankInfo.getBankCode(), "12345678"));
                            bankView.setOnClickListener(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (bankView != null) {
                        bankView.setText(R.string.order_bank_hint);
                        // With no usable card, the hint is shown and a tap opens card entry
                        // through BankCodeOpenListener.
                        bankView.setOnClickListener(new BankCodeOpenListener(this));
                    }
                }
                break;

            case 5:
                // This is the same rule as type 4, applied to getAlipayAccount, which must also be
                // non-null.
                if (TTHApplication.bankInfo.getStatus() == 0 && !TTHApplication.bankInfo.getAlipayAccount().trim().isEmpty()) {
                    try {
                        if (bankView != null) {
                            bankView.setText(DesCipher.decrypt(TTHApplication.bankInfo.getAlipayAccount(), "12345678"));
                            bankView.setOnClickListener(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (bankView != null) {
                        bankView.setText(R.string.order_bank_hint);
                        // Type 5 uses GoodsBankCodeEntryListener for entry instead of
                        // BankCodeOpenListener.
                        bankView.setOnClickListener(new GoodsBankCodeEntryListener(this));
                    }
                }
                break;
        }
    }

    /**
     * 加载默认地址
     */
    private void loadDefaultAddress() {
        // Requests the user's default shipping address. It is called only from the type 3 dialog,
        // after the address views are found, so GoodsAddressLoadCallback can fill them.
        RequestParams params = new RequestParams();

        // 请求数据构建
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        // The plain payload is "phone|userKey"; for example, phone 123 and key abc give "123|abc".
        // It is encoded by ParamEncoder.encode and sent as the "info" query parameter.
        params.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(), ""));

        // 打印加密请求参数
        Logger.debug("http://api.example/" + goodsPath);

        // 网络请求
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        // Asynchronous GET to addressPath; the response goes to GoodsAddressLoadCallback, which
        // holds this activity.
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.example/" + addressPath, params, new GoodsAddressLoadCallback(this)
        );
    }

    /**
     * 显示收货地址信息
     */
    final void showAddress() {
        // Needs a non-null address and the views found by the type 3 dialog. It is called from
        // onActivityResult after a new address arrives.
        phoneView.setText(address.getPhone());
        nameView.setText(address.getName() + "");
        // Parts are joined with no separator: each region name is followed by its type, with the
        // street address last.
        addressView.setText(address.getProvinceName() + address.getProvinceType() +
                address.getCityName() + address.getCityType() +
                address.getDistrictName() + address.getDistrictType() +
                address.getAddress());
    }

    /**
     * 加载商品数据
     */
    private void loadGoodsData() {
        // 商品ID
        goodsId = getIntent().getIntExtra("goods_id", 0);

        // The loading layout stays visible until something hides it; this method never calls
        // hideLoading.
        showLoading();

        // The buy button text stays empty until refreshGoodsView sets it.
        buyButton.setText("");

        RequestParams params = new RequestParams();

        // 请求数据构建
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(goodsId);
        // The payload adds the goods id as a third field, so "123|abc|42" for id 42. A missing
        // extra sends id 0.
        params.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(), ""));

        // 打印加密请求参数
        Logger.debug("http://api.example/" + goodsPath);

        // 打印未加密请求参数
        Logger.debug("http://api.example/" + goodsPath);

        // 网络请求
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        // Asynchronous GET to goodsPath; GoodsInfoLoadCallback receives the response with a
        // reference to this activity.
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.example/" + goodsPath, params, new GoodsInfoLoadCallback(this)
        );
    }

    /**
     * 控件绑定
     */
    private void bindClicks() {
        // 重新加载
        errorLayout.setOnClickListener(new GoodsReloadClickListener(this)
        );

        // 关闭页面按钮
        backButton.setOnClickListener(new GoodsBackClickListener(this)
        );

        // 跳转到任务列表界面
        moreButton.setOnClickListener(new TaskClickListener(this)
        );

        // 跳转到邀请好友界面
        inviteButton.setOnClickListener(new InviteClickListener(this)
        );
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // 注册银行卡信息更新广播
        IntentFilter filter = new IntentFilter("com.minelor.bank");
        // The receiver is kept in a field so onDestroy can unregister it.
        bankReceiver = new BankReceiver();
        // Each "com.minelor.bank" broadcast makes BankReceiver call refreshBankInfo, so an open
        // bank dialog updates after card details change.
        registerReceiver(bankReceiver, filter);

        // 标题赋值
        titleView.setText(R.string.goods);
        // The invite reward from the static config is formatted by ParamEncoder.formatPrice and
        // appended to the label.
        inviteButton.setText("邀请好友立赚" + ParamEncoder.formatPrice(TTHApplication.config.getInviteReward()) + "");

        // 创建WebView监听
        GoodsWebViewClient webViewClient = new GoodsWebViewClient(this);

        // Web页面返回键监听
        webView.setOnKeyListener(new GoodsWebBackKeyListener(this)
        );
        // Wide viewport with overview mode makes the page fit the screen width. SINGLE_COLUMN
        // reflows content into one column.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript is enabled for the goods page loaded in refreshGoodsView.
        webView.getSettings().setJavaScriptEnabled(true);
        // GoodsWebViewClient is attached last, after all settings are applied.
        webView.setWebViewClient(webViewClient);
    }

    /**
     * 显示购买对话框
     *
     * @param type
     */
    final void showBuyDialog(int type) {

        // Any certificate status other than 1 shows the certification prompt instead of the order
        // dialog. That path checks neither stock nor type.
        if (TTHApplication.certificate.getStatus() != 1) { // 是否拥有实名认证信息
            // 实名认证对话框
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
            // The dialog is shown before its window content is replaced, because AlertDialog
            // installs its own content when first shown.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dlg_certificate);

            // 对话框消失监听
            dialog.setOnCancelListener(new GoodsCancelListener(this)
            );

            // dlg_certificate must contain the ok and cancel ids, because both views are used
            // without a null check.
            TextView okView = (TextView) window.findViewById(R.id.ok);
            TextView cancelView = (TextView) window.findViewById(R.id.cancel);
            // 取消
            cancelView.setOnClickListener(new GoodsDialogDismissListener(this, dialog)
            );
            // 确定
            okView.setOnClickListener(new GoodsCertifyClickListener(this, dialog)
            );
        } else {
            // Stock of zero or less stops here with a toast, and no dialog is created.
            if (goods.getGoodsStock() < 1) { // 商品库存状态
                ToastUtil.show(getApplicationContext(), "对不起，库存不足");
                return;
            }
            Dialog dialog = new Dialog(this);
            dialog.show();
            // Touching outside cancels the dialog, which fires GoodsQuantityResetListener, as the
            // back key does.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new GoodsQuantityResetListener(this)
            );
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle);

            // type selects the form: 1 is phone, 2 is QQ, 3 is shipping address, 4 and 5 share the
            // bank layout, and 6 and 7 share the generic layout. Fields assigned here stay set
            // after the dialog closes.
            switch (type) {
                case 1:
                    window.setContentView(R.layout.dlg_buy_phone);
                    phoneEdit = (EditText) window.findViewById(R.id.order_phone);
                    break;

                case 2:
                    window.setContentView(R.layout.dlg_buy_qq);
                    qqEdit = (EditText) window.findViewById(R.id.order_qq);
                    break;

                case 3:
                    window.setContentView(R.layout.dlg_buy_goods);
                    remarkEdit = (EditText) window.findViewById(R.id.order_remark);
                    addressView = (TextView) window.findViewById(R.id.order_address);
                    phoneView = (TextView) window.findViewById(R.id.order_phone);
                    nameView = (TextView) window.findViewById(R.id.order_name);
                    addressTextView = (TextView) window.findViewById(R.id.address_text);
                    addressLayout = (LinearLayout) window.findViewById(R.id.address);
                    addressFrame = (FrameLayout) window.findViewById(R.id.address_layout);
                    addressFrame.setOnClickListener(new GoodsAddressSelectClickListener(this));
                    // Called after the address views are found, so the address response has views
                    // to fill.
                    loadDefaultAddress();
                    break;

                case 4:
                    window.setContentView(R.layout.dlg_buy_bank);
                    bankView = (TextView) window.findViewById(R.id.order_bank);
                    // Called after bankView is found, so the card text is filled immediately.
                    refreshBankInfo();
                    break;

                case 5:
                    window.setContentView(R.layout.dlg_buy_bank);
                    bankView = (TextView) window.findViewById(R.id.order_bank);
                    refreshBankInfo();
                    break;

                case 6:
                    window.setContentView(R.layout.dlg_buy_other);
                    break;

                case 7:
                    window.setContentView(R.layout.dlg_buy_other);
                    break;

                default:
                    break;
            }

            WindowManager.LayoutParams params = window.getAttributes();
            // Width comes from AppUtils.getScreenWidth, so the dialog spans the whole screen.
            params.width = AppUtils.getScreenWidth(this);
            window.setAttributes(params);

            // These views are looked up in whichever layout was set. The close, buy, count and
            // count add/remove views are used directly, so every layout chosen above must contain
            // x, buy, countadd, countdel and count.
            ImageView closeView = (ImageView) window.findViewById(R.id.x);
            TextView buyView = (TextView) window.findViewById(R.id.buy);
            Button countAddButton = (Button) window.findViewById(R.id.countadd);
            Button countSubButton = (Button) window.findViewById(R.id.countdel);
            EditText countView = (EditText) window.findViewById(R.id.count);
            EditText passwordEdit = (EditText) window.findViewById(R.id.order_password);
            closeView.setOnClickListener(new GoodsDialogCloseListener(this, dialog)
            );
            // QuantityTextWatcher watches typed counts, while the plus and minus buttons below
            // adjust the same count field.
            countView.addTextChangedListener(new QuantityTextWatcher(this, countView)
            );
            countAddButton.setOnClickListener(new QuantityIncreaseClickListener(this, countView)
            );
            countSubButton.setOnClickListener(new QuantityDecreaseClickListener(this, countView)
            );
            // Submission gets the password field, the type, the count field, the buy view and the
            // dialog, so it can read inputs and close the dialog.
            buyView.setOnClickListener(new OrderSubmitClickListener(this, passwordEdit, type, countView, buyView, dialog)
            );
        }
    }

    /**
     * 分享商品
     *
     * @param platform
     */
    final void shareGoods(int platform) {
        // closeToast is called before the switch, so each platform branch posts with the SDK's
        // toasts turned off.
        shareService.getConfig().closeToast();
        // 分享媒介
        SHARE_MEDIA share_media;

        // platform maps to a target: 1 is WEIXIN, 2 is QQ, 3 is SINA, 4 is QZONE and 5 is
        // WEIXIN_CIRCLE.
        switch (platform) {
            case 1:
                share_media = SHARE_MEDIA.WEIXIN;
                // lastShareSource is set to 2 only in the two WEIXIN branches (1 and 5).
                TTHApplication.lastShareSource = 2;
                UMWXHandler wxHandler = new UMWXHandler(getApplicationContext(), "", "");
                // Each handler is added to the SDK before postShare runs, so the platform is
                // registered for that post.
                wxHandler.addToSocialSDK();
                WeiXinShareContent wxMedia = new WeiXinShareContent();
                wxMedia.setShareContent("我用示例应用所得收益已成功购买" + goods.getGoodsName() + "，一起来参与~");
                wxMedia.setTitle("");
                wxMedia.setTargetUrl(TTHApplication.config.getShareUrl());
                wxMedia.setShareImage(new UMImage(getApplicationContext(), R.mipmap.ic_launcher));
                shareService.setShareMedia(wxMedia);
                break;

            case 2:
                share_media = SHARE_MEDIA.QQ;
                UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "", "");
                qqSsoHandler.addToSocialSDK();
                QQShareContent qCircle = new QQShareContent();
                qCircle.setShareContent("我用示例应用所得收益已成功购买" + goods.getGoodsName() + "，一起来参与~");
                qCircle.setTitle("");
                qCircle.setShareImage(new UMImage(getApplicationContext(), R.mipmap.ic_launcher));
                qCircle.setTargetUrl(TTHApplication.config.getShareUrl());
                shareService.setShareMedia(qCircle);
                break;

            case 3:
                share_media = SHARE_MEDIA.SINA;
                // The SINA branch sets an SSO handler on the config and puts the share URL inside
                // the text, not in a target URL.
                shareService.getConfig().setSsoHandler(new SinaSsoHandler());
                shareService.setShareContent("我用示例应用所得收益已成功购买" + goods.getGoodsName() + "，一起来参与~" + TTHApplication.config.getShareUrl());
                shareService.setShareMedia(new UMImage(getApplicationContext(), R.mipmap.ic_launcher));
                break;

            case 4:
                share_media = SHARE_MEDIA.QZONE;
                QZoneSsoHandler qzone = new QZoneSsoHandler(this, "", "");
                qzone.addToSocialSDK();
                QZoneShareContent qzoneCircle = new QZoneShareContent();
                qzoneCircle.setShareContent("我用示例应用所得收益已成功购买" + goods.getGoodsName() + "，一起来参与~");
                qzoneCircle.setTargetUrl(TTHApplication.config.getShareUrl());
                qzoneCircle.setTitle("");
                qzoneCircle.setShareImage(new UMImage(getApplicationContext(), R.mipmap.ic_launcher));
                shareService.setShareMedia(qzoneCircle);
                break;

            case 5:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                TTHApplication.lastShareSource = 2;
                UMWXHandler wxCircle = new UMWXHandler(getApplicationContext(), "", "");
                // setToCircle(true) makes this WEIXIN handler post to the circle target instead of
                // a chat.
                wxCircle.setToCircle(true);
                wxCircle.addToSocialSDK();
                CircleShareContent weixinContent = new CircleShareContent();
                weixinContent.setShareContent("我用示例应用所得收益已成功购买" + goods.getGoodsName() + "，一起来参与~");
                weixinContent.setTitle("我用示例应用所得收益已成功购买" + goods.getGoodsName() + "，一起来参与~");
                weixinContent.setTargetUrl(TTHApplication.config.getShareUrl());
                weixinContent.setShareImage(new UMImage(getApplicationContext(), R.mipmap.ic_launcher));
                shareService.setShareMedia(weixinContent);
                break;

            default:
                share_media = null;
                break;
        }
        // 发起分享
        shareService.postShare(getApplicationContext(), share_media, new GoodsShareCallback(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Page loading stops whenever the activity is no longer visible.
        webView.stopLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering is swallowed, so teardown continues.
            unregisterReceiver(bankReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session, which onPause closes.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 with an "address" extra replaces the shipping address. data is read only
        // when the code is 1, and addressLayout and addressTextView must come from a type 3
        // dialog.
        if (resultCode == 1 && data.getSerializableExtra("address") != null) {
            this.address = (Address) data.getSerializableExtra("address");
            addressLayout.setVisibility(View.VISIBLE);
            addressTextView.setVisibility(View.GONE);
            showAddress();
        }
        // Handlers are looked up by request code; a match completes the share sign-in that the SDK
        // started.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 银行卡变动广播
     */
    private class BankReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered receivers run on the main thread, so refreshing views here is permitted.
            refreshBankInfo();
        }
    }
}

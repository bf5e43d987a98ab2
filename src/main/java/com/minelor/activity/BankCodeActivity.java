/*
 * Form for binding a withdrawal account, either an account typed into alipayInput or a bank card,
 * for the certified user. initViews fills the holder's name and ID from
 * TTHApplication.certificate. When bankInfo status is 0, it also decrypts the saved account fields
 * and restores the saved province, city and district. The region can be replaced by picking one in
 * CityActivity, whose result onActivityResult applies. requestSmsCode asks the service to text a
 * code to the entered phone. While the screen is resumed, an SmsObserver watches the SMS provider
 * and reports to uiHandler.
 */
package com.minelor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.City;
import com.minelor.model.District;
import com.minelor.model.Province;
import com.minelor.util.DesCipher;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.SmsObserver;
import com.umeng.analytics.MobclickAgent;

public class BankCodeActivity extends Activity {

    private final String bankPath = "v2_user/bank";
    private final String smsCodePath = "user/bankmessage";

    Handler handler;

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.bank_code_info)
    TextView infoView;

    @ViewInject(R.id.bank)
    TextView bankView;

    @ViewInject(R.id.bank_city)
    TextView cityView;

    @ViewInject(R.id.code_btn)
    TextView codeButton;

    @ViewInject(R.id.bank_zfb)
    EditText alipayInput;

    @ViewInject(R.id.bank_code)
    EditText bankCodeInput;

    @ViewInject(R.id.bank_name)
    TextView bankNameView;

    @ViewInject(R.id.bank_id)
    TextView bankIdView;

    @ViewInject(R.id.phone)
    EditText phoneInput;

    @ViewInject(R.id.code)
    EditText codeInput;

    @ViewInject(R.id.back)
    ImageView backButton;

    @ViewInject(R.id.edit)
    Button editButton;

    @ViewInject(R.id.iv_dropdown)
    ImageView dropdownIcon;

    @ViewInject(R.id.ll_bank_msg)
    LinearLayout bankMsgLayout;

    Dialog dialog;

    /**
     * Built in initViews with the shared handler; both are needed for the resend timer.
     */
    Runnable countdownTask;

    int countdown = 60;

    Animation inAnimation;

    Animation outAnimation;

    String[] bankNames = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行", "中国邮政储蓄银行", "中信银行", "兴业银行", "浦发银行", "中国民生银行"};

    /**
     * Start as empty objects so the region fields are never null; they are replaced by saved bank
     * info or by the CityActivity result.
     */
    Province province = new Province();
    City city = new City();
    District district = new District();

    private SmsObserver smsObserver; // 短信观察着

    /**
     * Created when the field is initialized, before onCreate, so it exists when initViews passes
     * it to SmsObserver.
     */
    private Handler uiHandler = new BankCodeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_code);
        ViewUtils.inject(this);
        initViews();
        setListeners();
    }

    private void setListeners() {
        backButton.setOnClickListener(new BankBackClickListener(this));
        codeButton.setOnClickListener(new CodeButtonClickListener(this));
        bankView.setOnClickListener(new BankClickListener(this));
        dropdownIcon.setOnClickListener(new DropdownClickListener(this));
        // Uses request code 1, but onActivityResult only tests the result code.
        cityView.setOnClickListener(v -> startActivityForResult(new Intent(this, CityActivity.class), 1));
        editButton.setOnClickListener(new BankCodeClickListener(this));
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Built here but only registered with the content resolver in onResume.
        smsObserver = new SmsObserver(this, uiHandler);
        titleView.setText(getString(R.string.bank_code));
        // Html.fromHtml renders the font tag, so part of the notice shows in red.
        infoView.setText(Html.fromHtml("请绑定<font color='#ff5a5a'>实名认证本人</font>的支付宝或银行卡，用于提现"));
        bankNameView.setText(TTHApplication.certificate.getName());
        bankIdView.setText(TTHApplication.certificate.getIdNumber());
        // Saved account details are restored only when bankInfo status is 0.
        if (TTHApplication.bankInfo.getStatus() == 0) {
            // One try covers every decrypt, so a failure stops the rest of the prefill: if
            // decrypting the bank code throws, the bank name and region stay blank.
            try {
                if (!TextUtils.isEmpty(TTHApplication.bankInfo.getAlipayAccount())) {
                    alipayInput.setText(DesCipher.decrypt(TTHApplication.bankInfo.getAlipayAccount(),
                            "12345678"));
                }

                if (!TextUtils.isEmpty(TTHApplication.bankInfo.getBankCode())) {
                    bankCodeInput.setText(DesCipher.decrypt(TTHApplication.bankInfo.getBankCode(),
                            "12345678"));
                }

                if (!TextUtils.isEmpty(TTHApplication.bankInfo.getBankName())) {
                    bankView.setText(DesCipher.decrypt(TTHApplication.bankInfo.getBankName(), "12345678"));
                }

                // A saved region is restored only when a district id exists; each level is shown
                // as its name followed by its type.
                if (!TextUtils.isEmpty(TTHApplication.bankInfo.getDistrictId())) {
                    cityView.setText(TTHApplication.bankInfo.getProvinceName() +
                            TTHApplication.bankInfo.getProvinceType() +
                            TTHApplication.bankInfo.getCityName() +
                            TTHApplication.bankInfo.getCityType() +
                            TTHApplication.bankInfo.getDistrictName() +
                            TTHApplication.bankInfo.getDistrictType());
                    province.setProvinceId(TTHApplication.bankInfo.getProvinceId());
                    province.setProvinceName(TTHApplication.bankInfo.getProvinceName());
                    province.setProvinceType(TTHApplication.bankInfo.getProvinceType());
                    city.setCityId(TTHApplication.bankInfo.getCityId());
                    city.setCityName(TTHApplication.bankInfo.getCityName());
                    city.setCityType(TTHApplication.bankInfo.getCityType());
                    district.setDistrictId(TTHApplication.bankInfo.getDistrictId());
                    district.setDistrictName(TTHApplication.bankInfo.getDistrictName());
                    district.setDistrictType(TTHApplication.bankInfo.getDistrictType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Loaded once here so later show and hide steps can reuse them.
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.animator_top_in);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.animator_top_out);

        handler = new Handler();
        countdownTask = new CountdownRunnable(this);

    }

    /**
     * 获取验证码
     */
    final void requestSmsCode() {
        // Disabled with "sending" text and grey color so the code cannot be requested again while
        // the request is in flight.
        codeButton.setEnabled(false);
        codeButton.setText("正在发送...");
        codeButton.setTextColor(getResources().getColor(R.color.text_grey));
        RequestParams params = new RequestParams();
        // Whatever is in the phone field is sent as typed, joined to the user key; an empty field
        // sends "|" followed by the key.
        String info = phoneInput.getText().toString() + "|" + TTHApplication.userKey;
        params.addQueryStringParameter("info", ParamEncoder.encode(info, ""));
        Logger.log("http://www.service.example/" + smsCodePath);
        Logger.log("http://www.service.example/" + smsCodePath);

        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());

        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,
                "http://www.service.example/" + smsCodePath, params, new BankSendCodeCallback
                        (this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Watches the whole SMS provider tree, because notifyForDescendants is true; it is paired
        // with the unregister in onPause.
        Uri SMS_INBOX = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getContentResolver().unregisterContentObserver(smsObserver);
        MobclickAgent.onPause(this);
    }

    /**
     * 处理城市选择
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The region is replaced only for result code 1 with a district present; otherwise the
        // earlier selection stays.
        if (resultCode == 1) {
            if (null != data.getSerializableExtra("city3")) {
                province = (Province) data.getSerializableExtra("city1");
                city = (City) data.getSerializableExtra("city2");
                district = (District) data.getSerializableExtra("city3");
                cityView.setText(province.getProvinceName() + province.getProvinceType() + city
                        .getCityName() + city.getCityType() + district.getDistrictName() +
                        district
                                .getDistrictType());
            }
        }
        // The superclass call runs last, after the region has been updated.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * bindView must be called before setLabel, since label is null until then.
     */
    class ItemHolder {

        private TextView label;

        public void bindView(View view) {
            label = (TextView) view.findViewById(R.id.item_lable);
        }

        public void setLabel(String label1) {
            label.setText(label1);
        }

    }

}

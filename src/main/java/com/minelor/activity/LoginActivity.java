/*
 * Runs the login screen. onCreate injects the views and fills a dropdown with saved phone numbers,
 * prefilling the first one. It then attaches listeners and checks for an app update at most once
 * per calendar day. doLogin validates the input, disables the button, shows the loading overlay
 * and sends a GET request whose single info parameter packs the credentials with device and
 * package details; LoginResponseCallback receives this activity. showLoading and hideLoading
 * toggle that overlay, and the static instance field points at the last created login activity.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.adapter.PhoneListAdapter;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.sql.Phone;
import com.minelor.util.AppUtils;
import com.minelor.util.BooleanCallback;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.PrefsUtil;
import com.minelor.util.ToastUtil;
import com.minelor.util.UpdateChecker;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity 
{
    @ViewInject(R.id.login)
    Button loginButton;
    @ViewInject(R.id.reg)
    Button regButton;
    @ViewInject(R.id.password)
    EditText passwordEdit;
    @ViewInject(R.id.phone)
    EditText phoneEdit;
    @ViewInject(R.id.rem_password)
    TextView forgotPasswordView;
    @ViewInject(R.id.lv_loginList)
    ListView accountList;
    @ViewInject(R.id.iv_arror)
    ImageView arrowView;
    @ViewInject(R.id.pwd_show)
    CheckBox pwdShowBox;
    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;

    private PhoneListAdapter phoneAdapter;
    private final String loginPath = "login";
    boolean accountListShown = false;

    public static LoginActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ViewUtils.inject(this);
        
        initViews(); 
        bindListeners();
        checkUpdate();
    }

    private void initViews() {
    	TextView loadTitle = (TextView) loadingLayout.findViewById(R.id.tv_title);
		loadTitle.setText("正在登录...");
        instance = this;
        
        // Saved phones are loaded into the application before the adapter is built; the adapter's
        // count then decides whether to prefill the phone field.
        TTHApplication.loadPhones();

        phoneAdapter = new PhoneListAdapter(this);
     
        if(phoneAdapter.getCount() > 0){
        	// Any failure while prefilling is ignored and leaves the field empty.
        	try {
				phoneEdit.setText(((Phone)phoneAdapter.getItem(0)).getPhone()); 
			} catch (Exception e) {
			}
        }

        accountList.setAdapter(phoneAdapter);
    }

    private void bindListeners() {

        pwdShowBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

        loginButton.setOnClickListener(new LoginClickListener(this));
        
        regButton.setOnClickListener(new RegisterClickListener(this));

        forgotPasswordView.setOnClickListener(new PasswordResetClickListener(this));
        arrowView.setOnClickListener(new AccountDropdownToggleListener(this));
        
        accountList.setOnItemClickListener(new PhoneSelectListener(this));
    }

    final void doLogin() {
        // Checks run in order, and the first failure shows a toast and returns before the button
        // is disabled. Only minimum lengths are checked, so a 10-digit phone is rejected while 12
        // characters pass.
        if (phoneEdit.getText().toString().equals("")) {
        	ToastUtil.show(getApplicationContext(),"请填写手机号");
            return;
        }
        else if(phoneEdit.getText().toString().length() < 11)
        {
            ToastUtil.show(getApplicationContext(), getString(R.string.phone_error));
            return;
        }
        else if (passwordEdit.getText().toString().equals("")) {
            ToastUtil.show(getApplicationContext(),"请填写密码");
            return;
        }
        else if(passwordEdit.getText().toString().length() < 6)
        {
            ToastUtil.show(getApplicationContext(), "密码不能小于6位");
            return;
        }

        // Disabled before the request is sent, so another tap cannot submit a second one while it
        // is in flight.
        loginButton.setEnabled(false);

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String channel = "";
		String certificate = "";
        try {
        	// The channel comes from the CHANNEL meta-data entry, and the certificate is a hash of
        	// the first signature of the package named here. If a lookup throws
        	// NameNotFoundException, the value not yet set keeps its initial value.
        	ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
            PackageInfo certificateInfo = getPackageManager().getPackageInfo("com.minelor.huaping",
                    PackageManager.GET_SIGNATURES);
        	channel = info.metaData.getString("CHANNEL");
			certificate = ParamEncoder.hash(certificateInfo.signatures[0].toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		showLoading();

		RequestParams params = new RequestParams();
		StringBuilder info = new StringBuilder();
		// info is eleven pipe-separated fields in a fixed order: phone, encoded password, device
		// id, MAC address, channel, package name, certificate hash, model, subscriber id, brand
		// and screen width.
		info.append(phoneEdit.getText().toString()).append("|").append(
				ParamEncoder.encodePassword(passwordEdit.getText().toString())).append("|").append(
				tm.getDeviceId()).append("|").append(TTHApplication.macAddress).append("|").append(channel)
				.append("|").append(getPackageName()).append("|").append(certificate)
				.append("|").append(android.os.Build.MODEL).append("|").append(tm.getSubscriberId())
				.append("|").append(android.os.Build.BRAND).append("|").append(AppUtils.getScreenWidth(getApplicationContext()));
    	params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(),""));
    	Logger.log("http://api.example/login");
    	TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
    	TTHApplication.httpUtils.send(HttpMethod.GET, "http://api.example/login",params, new LoginResponseCallback(this));
    }

    private void checkUpdate() {
        // The "update" preference holds the date of the last check as yyyy-MM-dd. Its default of
        // "0" never matches a date, so the first launch always checks; the date is saved right
        // after, so later launches that day skip the check.
        if(!PrefsUtil.get(getApplicationContext(), "update", "0").equals(org.joda.time.DateTime.now().toString("yyyy-MM-dd")))
        {
            // The null is cast to BooleanCallback to pick that overload of check.
            new UpdateChecker(this).check((BooleanCallback) null);

            PrefsUtil.put(getApplicationContext(), "update", org.joda.time.DateTime.now().toString("yyyy-MM-dd"));
        }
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

    public void showLoading()
    {
    	loadingLayout.setVisibility(View.VISIBLE);
    }
    
    public void hideLoading()
    {
    	loadingLayout.setVisibility(View.GONE);
    }
}

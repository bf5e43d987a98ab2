/*
 * Shows and edits the signed-in user's profile, which is held in the shared
 * TTHApplication.dynamicConfig. Each onResume redraws the rows from that config and registers a
 * receiver for the com.minelor.configdynamic broadcast, which redraws them again; onPause
 * unregisters it. Edits go out as GET requests with a single info parameter: a pipe-joined string
 * that starts with the phone and user key and is encoded by ParamEncoder. Callback objects that
 * hold this activity handle the replies. A picked or captured image comes back through
 * onActivityResult and is passed on to CropActivity.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Icon;
import com.minelor.util.BitmapUtil;
import com.minelor.util.BooleanCallback;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import widget.NumericWheelAdapter;
import widget.WheelView;

public class AccountActivity extends Activity {

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.back)
    ImageView backButton;

    @ViewInject(R.id.password_change)
    RelativeLayout passwordLayout;

    @ViewInject(R.id.phone_change)
    RelativeLayout phoneLayout;


    @ViewInject(R.id.interest)
    RelativeLayout interestLayout;

    @ViewInject(R.id.username_layout)
    RelativeLayout usernameLayout;

    @ViewInject(R.id.sex_layout)
    RelativeLayout sexLayout;

    @ViewInject(R.id.birthday_layout)
    RelativeLayout birthdayLayout;

    @ViewInject(R.id.icon_layout)
    RelativeLayout iconLayout;

    @ViewInject(R.id.account)
    TextView accountText;

    @ViewInject(R.id.username)
    TextView usernameText;

    @ViewInject(R.id.sex)
    TextView sexText;

    @ViewInject(R.id.birthday)
    TextView birthdayText;

    @ViewInject(R.id.interest_price)
    TextView interestPriceText;


    @ViewInject(R.id.interest_right)
    ImageView interestArrow;

    @ViewInject(R.id.icon)
    CircleImageView iconView;

    /**
     * Adapters for the date wheels. setupDayWheel and setupMonthWheel replace the day and month
     * adapters each time a range is set.
     */
    NumericWheelAdapter dayAdapter;
    NumericWheelAdapter monthAdapter;
    NumericWheelAdapter yearAdapter;

    @ViewInject(R.id.neterror)
    LinearLayout errorLayout;

    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;

    @ViewInject(R.id.exit)
    Button exitButton;

    private final String editInfoPath = "user/editeinfo";
    private final String defaultIconPath = "user/editdefaulticon";
    private final String defaultIconListPath = "user/defaulticon";

    ConfigReceiver configReceiver;

    String gender = "";
    List<Icon> items = new ArrayList<Icon>();

    /**
     * Passed as the third argument of the wheel adapters built below, as monthValue and dayValue
     * are. All three start as empty strings.
     */
    String yearValue = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account);
        ViewUtils.inject(this);

        initTitle();
        bindClicks();
    }

    public void showLoading(){
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading(){
        loadingLayout.setVisibility(View.GONE);
    }


    /**
     * Redraws every profile row from dynamicConfig and hides the loading overlay. It runs on each
     * resume and on each config broadcast.
     */
    public void refreshUserInfo(){
        hideLoading();

        accountText.setText(TTHApplication.dynamicConfig.getAccount());
        // getUsername must not return null here, because equals is called on its result. An empty
        // name shows a fixed placeholder instead.
        usernameText.setText(TTHApplication.dynamicConfig.getUsername().equals("") ? "未填写" : TTHApplication.dynamicConfig.getUsername());

        // When the status is 0, the row shows the formatted sex price in red. Any other status
        // shows one of two fixed labels in grey, and the first label appears only when getSex()
        // equals "man".
        if (TTHApplication.dynamicConfig.getSexStatus() == 0){
            sexText.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getSexPrice()) + "");
            sexText.setTextColor(getResources().getColor(R.color.task_red));
        }else {
            sexText.setText(TTHApplication.dynamicConfig.getSex().equals("man") ? "男" : "女");
            sexText.setTextColor(getResources().getColor(R.color.text_grey));
        }

        // Same rule as the sex row: status 0 shows the birthday price in red; otherwise the stored
        // date is shown.
        if (TTHApplication.dynamicConfig.getBirthdayStatus() == 0){
            birthdayText.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getBirthdayPrice()) + "");
            birthdayText.setTextColor(getResources().getColor(R.color.task_red));
        }else {


            // Empty text and the literal "null" are skipped, and the row then keeps its previous
            // text and colour. Otherwise the value is parsed as seconds and multiplied by 1000 to
            // get Date milliseconds. For example, "946684800" becomes 946684800000 ms, which is
            // 2000-01-01 in UTC and is printed as yyyy-MM-dd in the default time zone. Non-numeric
            // text makes parseLong throw.
            if (!TextUtils.isEmpty(TTHApplication.dynamicConfig.getBirthday()) && !TTHApplication.dynamicConfig.getBirthday().equals("null")) {

                org.joda.time.DateTime dateTime = new DateTime(new Date(Long.parseLong(TTHApplication.dynamicConfig.getBirthday())*1000L));

                birthdayText.setTextColor(getResources().getColor(R.color.text_grey));
                birthdayText.setText(dateTime.toString("yyyy-MM-dd"));
            }
        }

        // Status 0 shows the interest price and hides the arrow; any other status shows only the
        // arrow.
        if (TTHApplication.dynamicConfig.getInterestStatus() == 0){
            interestPriceText.setText(ParamEncoder.formatPrice(TTHApplication.dynamicConfig.getInterestPrice()) + "");
            interestPriceText.setVisibility(View.VISIBLE);
            interestArrow.setVisibility(View.GONE);

        }else {
            interestPriceText.setVisibility(View.GONE);
            interestArrow.setVisibility(View.VISIBLE);
        }

        // The avatar is loaded only for a non-empty URL; otherwise iconView keeps whatever image
        // it already had.
        if (!TTHApplication.dynamicConfig.getAvatarUrl().isEmpty()){
            ImageLoader.getInstance().displayImage(TTHApplication.dynamicConfig.getAvatarUrl(), iconView);
        }

    }

    /**
     * Requests the default icon list with info set to phone|key. The caller's BooleanCallback
     * travels inside AccountLoadCallback together with this activity. Unlike the edit calls, it
     * does not show the loading overlay.
     */
    void requestDefaultIcon(final BooleanCallback cb){
        RequestParams p = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone).append("|");
        sb.append(TTHApplication.userKey);
        p.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(),""));
        Logger.debug("http://www.server.example/user/defaulticon");

        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.server.example/user/defaulticon", p,new AccountLoadCallback(this,cb));
    }


    /**
     * Sends phone|key|username|gender|birthday. Each value is appended as it is, so a '|' inside a
     * value adds a field, and a null is sent as "null". The gender parameter hides the gender
     * field within this method.
     */
    final void submitInfo(String username, String gender, String birthday){
        showLoading();
        RequestParams p = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone).append("|");
        sb.append(TTHApplication.userKey).append("|");
        sb.append(username).append("|");
        sb.append(gender).append("|");
        sb.append(birthday);
        p.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(),""));
        Logger.debug("http://www.server.example/user/editeinfo");

        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.server.example/user/editeinfo", p,new AccountUpdateCallback(this));
    }








    /**
     * Chooses a default icon by number. For example, index 3 with phone P and key K sends P|K|3
     * before encoding.
     */
    void setDefaultIcon(int index){
        showLoading();
        RequestParams p = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone).append("|");
        sb.append(TTHApplication.userKey).append("|");
        sb.append(index);
        p.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(),""));
        Logger.debug("http://www.server.example/user/editdefaulticon");

        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.server.example/user/editdefaulticon", p, new AccountInfoCallback(this));

    }



    public class IconHolder{
        CircleImageView icon;
    }

    private void bindClicks(){
        exitButton.setOnClickListener(new AccountExitClickListener(this));
        birthdayLayout.setOnClickListener(new BirthdayClickListener(this));
        sexLayout.setOnClickListener(new GenderClickListener(this));
        iconLayout.setOnClickListener(new IconPickClickListener(this));
        usernameLayout.setOnClickListener(new UsernameEditClickListener(this));
        backButton.setOnClickListener(new AccountFinishClickListener(this));
        passwordLayout.setOnClickListener(new AccountPasswordClickListener(this));
        phoneLayout.setOnClickListener(new AccountPhoneChangeListener(this));
        interestLayout.setOnClickListener(new AccountOpenInterestListener(this));
    }

    private void initTitle(){
        titleView.setText(getString(R.string.myaccount));
    }


    /**
     * These read the clock on every call, in the default zone. Months and days count from 1, so
     * January is 1.
     */
    final int currentYear() {
        return DateTime.now().getYear();
    }

    final int currentMonth() {
        return DateTime.now().getMonthOfYear();
    }

    final int currentDay() {
        return DateTime.now().getDayOfMonth();
    }

    String monthValue = "";
    String dayValue = "";

    /**
     * Rebuilds the day adapter for 1..maxDay and keeps the current selection valid. If the
     * selected index is at or past the new item count, it moves to the last index, count − 1. For
     * example, index 30 with 28 items becomes 27.
     */
    final void setupDayWheel(final WheelView day, final int maxDay){

        dayAdapter = new NumericWheelAdapter(1, maxDay, dayValue);

        day.setAdapter(dayAdapter);
        if (day.getCurrentItem() >= dayAdapter.getItemCount()) {
            day.setCurrentItem(dayAdapter.getItemCount() - 1);
        }
    }

    /**
     * Same as setupDayWheel, for months 1..maxMonth.
     */
    final void setupMonthWheel(final WheelView month, final int maxMonth){
        monthAdapter = new NumericWheelAdapter(1, maxMonth, monthValue);

        month.setAdapter(monthAdapter);
        if (month.getCurrentItem() >= monthAdapter.getItemCount()) {
            month.setCurrentItem(monthAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        refreshUserInfo();
        // A new receiver is created on every resume, so configReceiver always refers to the one
        // that onPause unregisters.
        IntentFilter filter = new IntentFilter("com.minelor.configdynamic");
        configReceiver = new ConfigReceiver();
        registerReceiver(configReceiver, filter);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered; any such error is ignored.
        try {
            unregisterReceiver(configReceiver);
        }catch (Exception ex){}
        MobclickAgent.onPause(this);
    }





    /**
     * Redraws the profile each time the config broadcast arrives between onResume and onPause.
     */
    private class ConfigReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent){

        super.onActivityResult(requestCode, resultCode, resultIntent);

        // Request code 1 carries a picked image URI. The file path is read from the media store's
        // DATA column, and if the query throws for any reason (for example, a null cursor),
        // BitmapUtil.pickedPath resolves the path instead. Both branches overwrite the first value
        // taken from uri.getPath().
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && resultIntent != null) {
            Uri uri = resultIntent.getData();
            String path = uri.getPath();
            String[] projection = {MediaStore.Images.Media.DATA};
            try {
                Cursor cursor = AccountActivity.this.getContentResolver() .query(uri, projection, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                path = cursor.getString(columnIndex);
                cursor.close();
            }catch(Exception e){
                path = BitmapUtil.pickedPath(AccountActivity.this, uri);
            }

            Intent cropIntent = new Intent(AccountActivity.this, CropActivity.class);
            cropIntent.putExtra("icon", path);
            startActivity(cropIntent);
        } else if (requestCode == 2 && resultCode == RESULT_OK){
            Intent cropIntent = new Intent(AccountActivity.this, CropActivity.class);
            cropIntent.putExtra("icon", Environment.getExternalStorageDirectory()+"/pf/portrait/temp.jpg");
            startActivity(cropIntent);

        }

    }

}

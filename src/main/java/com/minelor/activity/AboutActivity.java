/*
 * Shows the about screen: the title, the app's version name, a click listener on the back button
 * and on each row, and a version-check request started during onCreate. The request goes to the
 * entry at urlIndex in ReportApi.VERSION_URLS, and its reply goes to a VersionCheckCallback that
 * holds this activity. Resume and pause are passed to the analytics agent.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.AppUtils;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ReportApi;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends Activity {

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.back)
    ImageView backButton;

    @ViewInject(R.id.my_version)
    RelativeLayout versionLayout;

    @ViewInject(R.id.my_course)
    RelativeLayout courseLayout;


    @ViewInject(R.id.my_question)
    RelativeLayout questionLayout;

    @ViewInject(R.id.my_feedback)
    RelativeLayout feedbackLayout;

    @ViewInject(R.id.my_link)
    RelativeLayout linkLayout;

    @ViewInject(R.id.my_version_text)
    TextView myVersionText;

    @ViewInject(R.id.version_text)
    TextView versionText;

    /**
     * Index into ReportApi.VERSION_URLS for fetchData. This class never changes it, so unless
     * other code in the package sets it, the first entry is used.
     */
    int urlIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // Injection must run after setContentView and before anything reads a field, or the
        // @ViewInject fields are still null.
        ViewUtils.inject(this);
        showHeaderTexts();
        bindClicks();
        fetchData();
    }

    private void showHeaderTexts() {
        titleView.setText(getString(R.string.my_about));
        // Concatenating an empty string turns whatever the getter returns into text, and a null
        // becomes the text "null".
        versionText.setText(AppUtils.getVersionName(getApplicationContext()) + "");
    }


    final void fetchData(){
        // Once urlIndex reaches the array length, nothing is sent, so an empty VERSION_URLS means
        // no check at all.
        if (urlIndex < ReportApi.VERSION_URLS.length){
            TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
            TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
            // The send is asynchronous, so onCreate returns before the reply arrives in the
            // callback.
            TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, ReportApi.VERSION_URLS[urlIndex], new VersionCheckCallback(this));

        }
    }



    private void bindClicks(){
        backButton.setOnClickListener(new AboutFinishClickListener(this));

        versionLayout.setOnClickListener(new AboutVersionClickListener(this));

        feedbackLayout.setOnClickListener(new OpenFeedbackListener(this));

        courseLayout.setOnClickListener(new AboutCourseClickListener(this));

        questionLayout.setOnClickListener(new WebOpenListener(this));

        linkLayout.setOnClickListener(new AboutLinkClickListener(this));


    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

/*
 * Shows the step of real-name certification the user has reached. onCreate begins one fragment
 * transaction, sets the title and listeners, shows the loading overlay and requests the
 * certification info. CertificationCallback receives the activity and can pass a CertificateInfo
 * to showCertStep, which picks the fragment for its status and commits the transaction opened in
 * initFragment. showCertStep therefore relies on initFragment having run first.
 */
package com.minelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.CertificateInfo;
import com.minelor.ui.CertificationFragment;
import com.minelor.ui.CertificationFragment2;
import com.minelor.ui.CertificationFragment3;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;

public class CertificationActivity extends FragmentActivity {

    public final String infoPath = "user/authinfo";

    /**
     * Begun once in initFragment and committed by showCertStep.
     */
    private FragmentTransaction fragmentTransaction;

    @ViewInject(R.id.back)
    ImageView backButton;

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.loading)
    LinearLayout loadingView;

    @ViewInject(R.id.neterror)
    LinearLayout errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certification);
        ViewUtils.inject(this);

        initFragment();
        initTitle();
        setListeners();

        showLoading();
        requestCertInfo();
    }

    private void initFragment() {
        // Opened early so showCertStep only needs to add and commit.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
    }

    private void initTitle() {
        titleView.setText(R.string.my_certification);
    }

    private void setListeners() {
        backButton.setOnClickListener(new CertificationCloseListener(this));
        errorView.setOnClickListener(new CertificationRetryListener(this));
    }

    final void requestCertInfo() {
        RequestParams params = new RequestParams();
        // Joins phone and user key with a bar, as the other account requests do, before encoding.
        String info = TTHApplication.phone + "|" + TTHApplication.userKey;
        params.addQueryStringParameter("info", ParamEncoder.encode(info, ""));
        Logger.log("http://www.service.example/" + infoPath);
        Logger.log("http://www.service.example/" + infoPath);

        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,
                "http://www.service.example/" + infoPath, params, new CertificationCallback(this));
    }

    /**
     * The info is bundled as the "info" argument, so whichever fragment is chosen can read it.
     */
    void showCertStep(CertificateInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        // Status -1 or 2 adds the first-step fragment tagged "first", 0 replaces the container
        // with the second step and 1 with the final step; any other status adds nothing.
        switch (info.getStatus()) {
            case -1:
            case 2:
                CertificationFragment f1 = new CertificationFragment();
                f1.setArguments(bundle);
                fragmentTransaction.add(R.id.container, f1, "first");
                break;
            case 0:
                CertificationFragment2 f2 = new CertificationFragment2();
                f2.setArguments(bundle);
                fragmentTransaction.replace(R.id.container, f2);
                break;
            case 1:
                CertificationFragment3 f3 = new CertificationFragment3();
                f3.setArguments(bundle);
                fragmentTransaction.replace(R.id.container, f3);

                // Only the completed status broadcasts "com.minelor.certificate" so receivers
                // elsewhere in the app can react.
                Intent intent = new Intent();
                intent.setAction("com.minelor.certificate");
                sendBroadcast(intent);

                break;
        }
        // Commits whatever the switch added; for an unmatched status the transaction is empty.
        fragmentTransaction.commit();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

}

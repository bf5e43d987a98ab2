/*
 * Lists the user's authorizations. onCreate sets up a single-page list backed by AuthListAdapter,
 * wires the back and retry views, sends the auth request and shows the loading overlay.
 * AuthInfoCallback receives the activity and can use hideLoading and refreshList when the response
 * arrives. refreshList only tells the adapter to redraw, so it must follow any change to the data
 * the adapter shows.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvovik.listview.PagingListView;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.AuthItem;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AuthActivity extends Activity {

    private final String authPath = "auth";
    private final String toAuthPath = "toauth";

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.back)
    ImageView backButton;

    @ViewInject(R.id.list)
    PagingListView listView;

    BaseAdapter adapter;

    List<AuthItem> items = new ArrayList<AuthItem>();

    @ViewInject(R.id.neterror)
    LinearLayout errorView;

    @ViewInject(R.id.loading)
    LinearLayout loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth);
        ViewUtils.inject(this);
        initViews();
        setListeners();
        // send is asynchronous, so showing the overlay just after the request still comes before
        // any response can be handled.
        requestAuthInfo();
        showLoading();
    }

    private void setListeners() {
        backButton.setOnClickListener(new AuthBackClickListener(this));
        errorView.setOnClickListener(new AuthRetryClickListener(this));
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    final void requestAuthInfo() {
        RequestParams params = new RequestParams();
        // The phone and user key are joined by a bar before encoding; phone 555 with key abc gives
        // "555|abc".
        String info = TTHApplication.phone + "|" + TTHApplication.userKey;
        params.addQueryStringParameter("info", ParamEncoder.encode(info, ""));

        Logger.log("http://www.service.example/" + authPath);

        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());

        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,
                "http://www.service.example/" + authPath, params,
                new AuthInfoCallback(this));
    }

    final void refreshList() {
        // Redraws the list from the adapter's current data.
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        titleView.setText(R.string.auth_title);
        adapter = new AuthListAdapter(this);
        listView.setAdapter(adapter);
        // Turns off paging, so the list never asks for more items past the first response.
        listView.setHasMoreItems(false);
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


    /**
     * Caches one row's views so the adapter need not look them up again.
     */
    class AuthItemHolder {
        ImageView icon;
        TextView nameView;
        TextView detailView;
        Button actionButton;
    }
}

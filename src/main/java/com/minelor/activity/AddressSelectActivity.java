/*
 * Shows the signed-in user's addresses in a pull-to-refresh list and fetches them from the service
 * as soon as the screen is built. onCreate injects the annotated views, and initViews wires up the
 * refresh handler, adapter and item-click listener, then sends the first GET request. The reply
 * goes to AddressSelectListCallback, which receives this activity. The static instance and the
 * public showLoading, hideLoading and loadAddresses methods give the helper listener, handler and
 * callback classes a way to reach this screen.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Address;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectActivity extends Activity {

    /**
     * Assigned in initViews to the latest created activity; nothing in this class resets it to
     * null.
     */
    public static AddressSelectActivity instance = null;
    @ViewInject(R.id.title)
    TextView titleView;
    @ViewInject(R.id.btn)
    TextView actionButton;
    @ViewInject(R.id.back)
    ImageView backButton;
    @ViewInject(R.id.list)
    ListView listView;
    @ViewInject(R.id.neterror)
    LinearLayout errorView;
    @ViewInject(R.id.list_header)
    PtrClassicFrameLayout refreshLayout;
    @ViewInject(R.id.loading)
    LinearLayout loadingView;

    private final String apiPath = "consignee";
    List<Address> addresses = new ArrayList<Address>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address);

        // Must run before initViews, because every @ViewInject field stays null until injection
        // fills it from R.layout.address.
        ViewUtils.inject(this);

        initViews();

        bindClickListeners();

        // initViews has already sent the request by this point; nothing in this class calls
        // hideLoading.
        showLoading();
    }

    private void bindClickListeners() {
        // 顶部导航返回按钮
        backButton.setOnClickListener(new AddressSelectCloseListener(this));
        // 点击屏幕重新加载
        errorView.setOnClickListener(new AddressSelectReloadListener(this));
        // 添加按钮
        actionButton.setOnClickListener(new AddressSelectAddClickListener(this));
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void initViews() {
        instance = this;
        // 下拉刷新
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // The classic header's title view is looked up by id inside the header so its colour can
        // be changed.
        TextView textLabel = (TextView) refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        textLabel.setTextColor(getResources().getColor(R.color.profit_text_black));
        refreshLayout.setPtrHandler(new AddressSelectPtrHandler(this));
        // 页面标题
        titleView.setText(R.string.address);
        // 列表
        adapter = new AddressSelectAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddressSelectItemClickListener(this));
        // The first fetch starts here, once per onCreate; loadAddresses is public so other classes
        // can start a re-fetch.
        loadAddresses();
    }

    public void loadAddresses() {
        RequestParams params = new RequestParams();
        StringBuilder srcBuilder = new StringBuilder();
        // The source string is phone and user key joined by a pipe, e.g. "phone|key", and it is
        // encoded before being sent as the info query parameter.
        srcBuilder.append(TTHApplication.phone).append("|").append(TTHApplication.userKey);
        params.addQueryStringParameter("info", ParamEncoder.encode(srcBuilder.toString(), ""));
        String url = "http://www.service.example/" + apiPath;
        Logger.debug(url);
        url = "http://www.service.example/" + apiPath;
        Logger.debug(url);
        // The user agent is set on the shared httpUtils, so it applies to any later request made
        // through that same instance.
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        // The call is asynchronous: results arrive in AddressSelectListCallback, not as a return
        // value.
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.service.example/" + apiPath, params, new AddressSelectListCallback(this));
    }

    /**
     * A plain holder for one row's views, with no logic of its own.
     */
    class AddressViewHolder {
        TextView name;
        TextView phone;
        TextView address;
        TextView defaultTag;
        ImageView editIcon;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; this must stay paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

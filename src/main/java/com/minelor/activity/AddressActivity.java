/*
 * Lists the user's shipping addresses and lets the user set a default address or delete one.
 * onCreate injects the views, sets up pull-to-refresh and the adapter, starts loading the list and
 * shows the overlay. The static instance field lets other classes reach the most recently created
 * screen. Each request carries one encoded info parameter that starts with the phone and user key,
 * and its reply goes to a callback that holds this activity.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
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

public class AddressActivity extends Activity {

    @ViewInject(R.id.list)
    ListView addressList;

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.btn)
    TextView addButton;

    @ViewInject(R.id.back)
    ImageView backButton;

    @ViewInject(R.id.neterror)
    LinearLayout errorLayout;

    @ViewInject(R.id.listnull)
    LinearLayout emptyLayout;

    @ViewInject(R.id.list_header)
    PtrClassicFrameLayout refreshLayout;


    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;

    BaseAdapter adapter;

    /**
     * Starts empty; nothing in this class adds to it.
     */
    List<Address> addresses = new ArrayList<Address>();

    private final String basePath = "consignee";

    private final String deletePath = "consignee/del";

    private final String editPath = "consignee/edit";

    /**
     * Assigned in initViews, so it points at the most recently created AddressActivity.
     */
    public static AddressActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address);

        ViewUtils.inject(this);

        initViews();

        bindClicks();

        // The list request has already been started in initViews. Because the send is
        // asynchronous, the overlay is visible while the request is pending.
        showLoading();
    }


    private void bindClicks(){
        backButton.setOnClickListener(new AddressFinishClickListener(this));

        errorLayout.setOnClickListener(new AddressRefreshClickListener(this));

        addButton.setOnClickListener(new AddAddressClickListener(this));
    }


    public void showLoading(){
        loadingLayout.setVisibility(View.VISIBLE);
    }


    public void hideLoading(){
        loadingLayout.setVisibility(View.GONE);
    }

    private void initViews(){
        instance = this;

        // Keeps the header on screen during a refresh and recolours its title. PtrRefreshHandler
        // gets this activity to drive the pull action.
        refreshLayout.setKeepHeaderWhenRefresh(true);
        TextView textView = (TextView) refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        textView.setTextColor(getResources().getColor(R.color.profit_text_black));
        refreshLayout.setPtrHandler(new PtrRefreshHandler(this));

        titleView.setText(R.string.address);

        adapter = new AddressListAdapter(this);

        addressList.setAdapter(adapter);

        loadAddresses();
    }

    /**
     * Caches the views of one list row: name, phone, default label and checkbox, address text, and
     * the edit and delete areas.
     */
    class AddressHolder {
        TextView name;
        TextView phone;
        TextView defaultText;
        TextView address;
        CheckBox defaultCheck;
        LinearLayout editLayout;
        LinearLayout deleteLayout;
    }


    /**
     * Reuses the edit endpoint with twelve fields, each followed by '|'. The fields are phone,
     * key, the address id, four blanks, 1, and four more blanks. For example, id 7 gives
     * P|K|7|||||1||||| before encoding.
     */
    public void setDefaultAddress(int addressId){
        showLoading();
        RequestParams p = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone).append("|");
        sb.append(TTHApplication.userKey).append("|");
        sb.append(addressId).append("|");
        sb.append("").append("|");
        sb.append("").append("|");
        sb.append("").append("|");
        sb.append("").append("|");
        sb.append(1).append("|");
        sb.append("").append("|");
        sb.append("").append("|");
        sb.append("").append("|");
        sb.append("").append("|");
        p.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(),""));
        Logger.debug("http://www.server.example/consignee/edit");

        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,"http://www.server.example/consignee/edit", p,new SetDefaultCallback(this));
    }



    /**
     * Shows the overlay, then sends phone|key|addressId; DeleteAddressCallback handles the reply.
     */
    public void deleteAddress(int addressId){
        showLoading();
        RequestParams p = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone).append("|");
        sb.append(TTHApplication.userKey).append("|");
        sb.append(addressId);
        p.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(),""));
        Logger.debug("http://www.server.example/consignee/del");
        Logger.debug("http://www.server.example/consignee/del");

        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.server.example/consignee/del", p,new DeleteAddressCallback(this));
    }

    /**
     * Fetches the list with phone|key and leaves the overlay as it is. The method is public, so
     * code outside this class can run it again.
     */
    public void loadAddresses(){
        RequestParams p = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone).append("|");
        sb.append(TTHApplication.userKey);

        p.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(),""));
        Logger.debug("http://www.server.example/consignee");
        Logger.debug("http://www.server.example/consignee");

        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.server.example/consignee", p, new AddressListCallback(this));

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

/*
 * Shows the user's invite earnings: a header with total price and invite count above a
 * pull-to-refresh, paged list of invitees. onCreateView injects the views, wires the refresh
 * handler, adapter, load-more and retry listeners, then requests page one. InvitePriceCallback
 * fills inviteData and the header, and rolls page back after a failed load-more. page, inviteData
 * and adapter are shared with the callback and adapter through package access.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvovik.listview.PagingListView;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.InviteSummary;
import com.minelor.util.ParamEncoder;
import com.minelor.util.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InvitePriceFragment extends android.support.v4.app.Fragment{
    @ViewInject(R.id.list)
    PagingListView listView;

    @ViewInject(R.id.list_header)
    PtrClassicFrameLayout refreshLayout;

    @ViewInject(R.id.neterror)
    LinearLayout netErrorLayout;

    @ViewInject(R.id.invite_all_price) TextView invitePriceText;
    @ViewInject(R.id.invite_count) TextView inviteCountText;

    /**
     * initViews creates it before the first request is sent, and the callback calls
     * notifyDataSetChanged on it.
     */
    BaseAdapter adapter;
    /**
     * Refreshes replace this summary's invitee list, and load-mores append to it.
     */
    InviteSummary inviteData = new InviteSummary();

    /**
     * 1-based page number. Refresh resets it to 1, load-more raises it before sending, and the
     * callback lowers it again when a load-more fails.
     */
    int page = 1;

    private final String pageName = "invite";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.invite_price, container, false);
        // Injection must come before initViews and bindNetErrorRetry, which use the injected
        // fields.
        ViewUtils.inject(this, v);
        initViews();
        bindNetErrorRetry();
        loadInvites(true);
        return v;
    }

    private void bindNetErrorRetry() {
        netErrorLayout.setOnClickListener(new InvitePriceRetryListener(this));
    }

    /**
     * Example: after two load-mores page is 3. A refresh sets it to 1, and the callback then
     * replaces the whole invitee list.
     */
    public void loadInvites(final boolean isRefresh){
        if(isRefresh){
            page = 1;
        }else{
            page += 1;
        }
        RequestParams params = new RequestParams();
        // request info: phone|key|page, sent encoded
        StringBuilder info = new StringBuilder();
        info.append(TTHApplication.phone).append("|").append(TTHApplication.userKey).append("|").append(page);
        params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
        Logger.log("http://www.app.example/invite");
        // The cookie store held by ParamEncoder is set on the shared client before each send, so
        // this request carries those cookies.
        TTHApplication.httpUtils.configCookieStore(ParamEncoder.getCookieStore());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.app.example/invite", params, new InvitePriceCallback(this, isRefresh));
    }

    private void initViews(){
        refreshLayout.setKeepHeaderWhenRefresh(true);
        TextView tv = (TextView) refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        tv.setTextColor(getResources().getColor(R.color.profit_text_black));
        refreshLayout.setPtrHandler(new InvitePriceRefreshHandler(this));
        adapter = new InvitePriceAdapter(this);
        listView.setAdapter(adapter);
        // Paging starts off and is turned on only after a response returns a non-empty page.
        listView.setHasMoreItems(false);
        listView.setPagingableListener(new InvitePriceLoadMoreListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("InvitePrice");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("InvitePrice");
    }

    class InvitePriceViewHolder{
        TextView createTimeView, contentView, priceView;
    }
}

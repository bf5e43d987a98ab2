/*
 * Handles the response to an invite page request sent by InvitePriceFragment.loadInvites. Both
 * callbacks end the pull-to-refresh and paging indicators. A good response replaces the invitee
 * list on refresh or appends to it on load-more, then updates the total price and count and
 * redraws. A non-ok result, unreadable JSON or a transport failure shows the error view or a
 * toast. For a load-more, each of these also undoes the page increment.
 */
package com.minelor.ui;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.InviteSummary;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InvitePriceCallback extends RequestCallBack<String> {
    final InvitePriceFragment owner;
    final boolean isRefresh;

    InvitePriceCallback(InvitePriceFragment owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        owner.netErrorLayout.setVisibility(View.GONE);
        owner.refreshLayout.refreshComplete();
        owner.listView.onFinishLoading(false, null);
        try {
            final JSONObject resp = new JSONObject(responseInfo.result);

            Logger.log(responseInfo.result + "");
            if(TTHApplication.isNotLoginResult(resp)){
                if(resp.getString("result").equals("ok")){
                    InviteSummary invite = InviteSummary.parse(resp);

                    if(isRefresh){
                        // Refresh swaps in a new list object. This works because the adapter reads
                        // through inviteData on every call.
                        owner.inviteData.setInvitees(invite.getInvitees());
                    }else{
                        owner.inviteData.getInvitees().addAll(invite.getInvitees());
                    }

                    // The flag comes from this response's page, not the combined list, so the
                    // first empty page turns paging off.
                    if(invite.getInvitees().isEmpty()){
                        owner.listView.setHasMoreItems(false);
                    }else{
                        owner.listView.setHasMoreItems(true);
                    }
                    // The header totals come from each ok response, so the latest page's figures
                    // replace the earlier ones.
                    owner.invitePriceText.setText(ParamEncoder.formatPrice(invite.getInvitePrice()));
                    owner.inviteCountText.setText(invite.getInviteCount()+"");
                    owner.adapter.notifyDataSetChanged();
                }else{
                    if(!isRefresh){
                        // Example: a load-more that moved page from 4 to 5 puts it back to 4, so
                        // the next load-more asks for page 5 again.
                        owner.page -= 1;
                    }
                    if (owner.isAdded()) {
                        ToastUtil.show(owner.getActivity(),owner.getString(R.string.net_error));
                    }
                }
            }
        } catch (JSONException e) {
            owner.netErrorLayout.setVisibility(View.VISIBLE);
            if(!isRefresh){
                owner.page -= 1;
            }
            owner.listView.onFinishLoading(false, null);
            // isAdded guards getString, which needs the fragment attached to an activity.
            if (owner.isAdded()) {
                ToastUtil.show(owner.getActivity(),owner.getString(R.string.net_error));
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        owner.netErrorLayout.setVisibility(View.VISIBLE);
        if(!isRefresh){
            owner.page -= 1;
        }
        owner.refreshLayout.refreshComplete();
        owner.listView.onFinishLoading(false, null);
        if (owner.isAdded()) {
            ToastUtil.show(owner.getActivity(),owner.getString(R.string.net_error));
        }
    }
}

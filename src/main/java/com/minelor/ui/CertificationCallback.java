/*
 * Handles the server reply to an identity certification request made from CertificationFragment,
 * reading the typed name and number from that fragment's inputs. A reply with "result" equal to
 * "ok" and an "img" entry hides the fragment tagged "first" and adds a CertificationFragment2
 * showing the details; other replies only toast the server's "msg". Parse errors and network
 * failures both end in the generic net_error toast, and every path first hides the fragment's
 * loading indicator.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.CertificateInfo;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CertificationCallback extends RequestCallBack<String> {
    final CertificationFragment fragment;

    CertificationCallback(CertificationFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> respone) {
        fragment.hideLoading();
        try {
            JSONObject result = new JSONObject(respone.result);
            // Only a true result from TTHApplication.isNotLoginResult lets processing go on; a
            // false one logs the user out instead of showing anything.
            if (TTHApplication.isNotLoginResult(result)) {
                if (result.has("result")) {
                    String info = result.getString("result");
                    Logger.debug("认证："+respone.result);
                    // Defaults to "" so the toast below still runs when the reply has no "msg".
                    String message = "";
                    if (result.has("msg")) {
                        message = result.getString("msg");
                    }
                    if (info.equals("ok")) {//认证成功
                        if (result.has("img")) {//获取了完整认证信息,传入页面进行展示
                            FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.hide(fragment.getActivity().getSupportFragmentManager().findFragmentByTag("first"));
                            CertificationFragment2 certFragment = new CertificationFragment2();
                            Bundle b = new Bundle();
                            // The first constructor argument is 0, and the name and number come
                            // from the fragment's inputs passed through ParamEncoder.mask rather
                            // than from the reply; only the picture comes from "img".
                            b.putSerializable("info",new CertificateInfo(0, ParamEncoder.mask(fragment.nameInput.getText().toString()),
                                    ParamEncoder.mask(fragment.numberInput.getText().toString()),result.getString("img")));
                            certFragment.setArguments(b);
                            transaction.add(R.id.container, certFragment);
                            transaction.commit();
                        }
                        ToastUtil.show(fragment.getActivity(),message);
                    } else {
                        ToastUtil.show(fragment.getActivity(),message);
                    }
                }
            } else {
                TTHApplication.logout(fragment.getActivity());
            }
        } catch (JSONException e) {
            fragment.hideLoading();
            ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
        }
    }

    /**
     * Shows the same net_error toast as the JSON parse failure branch, so the user cannot tell the
     * two apart.
     */
    @Override
    public void onFailure(HttpException e, String s) {
        fragment.hideLoading();
        ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
    }
}

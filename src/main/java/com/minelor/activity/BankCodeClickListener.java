/*
 * Checks the bank edit form on BankCodeActivity and, if it passes, posts the form as one encoded
 * parameter. onClick reads the activity's input views directly. At the first rule that fails it
 * shows a toast and returns. Otherwise it disables editButton and passes the reply to
 * BankSubmitCallback, which reaches the activity through this listener. The bank card is treated
 * as one group of three fields (card number, bank name, district) that must be either all blank or
 * all filled.
 */
package com.minelor.activity;

import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

/**
 * 修改银行卡
 */
class BankCodeClickListener implements View.OnClickListener {
    final BankCodeActivity activity;

    BankCodeClickListener(BankCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With alipayInput blank, the bank group is the only payout method, so it must be
        // complete. All three fields blank gives the 'fill at least one' toast, and any one blank
        // gives the 'incomplete' toast.
        if (TextUtils.isEmpty(activity.alipayInput.getText().toString())) {
            // bankView still showing the bank_hint text means no bank was chosen, and an empty
            // district id means no district was chosen.
            if (TextUtils.isEmpty(activity.bankCodeInput.getText()
                    .toString()) && activity.bankView.getText().toString().equals(activity.getString(R.string.bank_hint)) && activity.district.getId().equals("")) {
                ToastUtil.show(activity.getApplicationContext(),
                        "请至少填写支付宝或者银行卡中的一项");
                return;
            } else if (TextUtils.isEmpty(activity.bankCodeInput.getText().toString())
                    || activity.bankView.getText().toString().equals(activity.getString(R.string.bank_hint))
                    || activity.district.getId().equals("")) {
                ToastUtil.show(activity.getApplicationContext(),
                        "请填写完整的银行卡信息");
                return;
            }
        } else {
            // With alipayInput filled, the bank group may be wholly blank. The check fails only
            // when the group is partly filled, e.g. a card number typed but no bank chosen.
            if ((TextUtils.isEmpty(activity.bankCodeInput.getText().toString())
                            && activity.bankView.getText().toString().equals(activity.getString(R.string.bank_hint))
                            && activity.district.getId().equals("")) == false
                            && (TextUtils.isEmpty(activity.bankCodeInput.getText().toString())
                            || activity.bankView.getText().toString().equals(activity.getString(R.string.bank_hint))
                            || activity.district.getId().equals("")) == true) {
                ToastUtil.show(activity.getApplicationContext(),
                        "请填写完整的银行卡信息");
                return;
            }
        }
        if (TextUtils.isEmpty(activity.phoneInput.getText().toString())) {
            ToastUtil.show(activity.getApplicationContext(), "请填写手机号");
        } else if (activity.phoneInput.getText().toString().length() != 11) {
            ToastUtil.show(activity.getApplicationContext(),
                    R.string.order_phone_error);
        } else if (TextUtils.isEmpty(activity.codeInput.getText().toString())) {
            ToastUtil.show(activity.getApplicationContext(),
                    "请填写验证码");
        } else {
            // editButton stays disabled while the request is in flight, so the form cannot be sent
            // twice. BankSubmitCallback re-enables it on success or failure.
            activity.editButton.setEnabled(false);

            // 提交
            RequestParams params = new RequestParams();
            // Joins ten fields with '|' in a fixed order: session phone, userKey, alipay, bank
            // name, province, city and district ids, card number, entered phone, code. A blank
            // field stays as an empty slot, so a blank alipay gives two adjacent separators.
            StringBuilder builder = new StringBuilder();
            builder.append(TTHApplication.phone);
            builder.append("|");

            builder.append(TTHApplication.userKey);
            builder.append("|");

            builder.append(activity.alipayInput.getText().toString());

            builder.append("|");
            // The hint text is sent as an empty field, not as a bank name.
            builder.append(activity.bankView.getText().toString().equals(activity.getString(R.string.bank_hint)) ? "" : activity.bankView.getText().toString());
            builder.append("|");

            builder.append(activity.province.getId());
            builder.append("|");

            builder.append(activity.city.getId());
            builder.append("|");

            builder.append(activity.district.getId());
            builder.append("|");

            builder.append(activity.bankCodeInput.getText().toString());
            builder.append("|");

            builder.append(activity.phoneInput.getText().toString());
            builder.append("|");

            builder.append(activity.codeInput.getText().toString());
            // The whole string is encoded by ParamEncoder and sent as the single 'info' query
            // parameter of the POST.
            params.addQueryStringParameter("info",
                    ParamEncoder
                            .encode(builder
                                    .toString(), ""));
            Logger.debug("http://www.shop.example/"
                    + "v2_user/bank");
            TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());

            TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());

            TTHApplication.httpUtils.send(HttpMethod.POST,
                    "http://www.shop.example/" + "v2_user/bank",
                    params, new BankSubmitCallback(this));
        }
    }
}

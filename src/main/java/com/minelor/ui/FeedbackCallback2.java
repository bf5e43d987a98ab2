/*
 * Handles the reply to a feedback submission. Both paths first re-enable the submit button, which
 * was disabled when the request was sent, and then check that the fragment is still attached
 * before using its activity. An "ok" reply clears the form and shows a confirmation dialog. Any
 * other result shows the server's "msg" text, a failed session check logs the user out, and parse
 * or HTTP failures show a network-error toast.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback2 extends RequestCallBack<String> {

    final FeedbackFragment fragment;

    FeedbackCallback2(FeedbackFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.submitButton.setEnabled(true);
        // A detached fragment has no activity, so toasts, dialogs and getString cannot be used;
        // the button has already been re-enabled above this return.
        if (!fragment.isAdded()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            Logger.log("" + responseInfo.result);
            if (TTHApplication.isNotLoginResult(jsonObject)) {
                if (jsonObject.getString("result").equals("ok")) {
                    fragment.feedbackInput.setText("");
                    // Matches the initial text set in FeedbackFragment.setupCounter.
                    fragment.countView.setText("0/300");

                    // 显示提交成功的弹窗
                    AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
                    // The custom layout is set after show() because an AlertDialog installs its
                    // own content when it is first shown, which would replace an earlier
                    // setContentView.
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dlg_ok);
                    TextView okButton = (TextView) window.findViewById(R.id.ok);
                    TextView titleView = (TextView) window.findViewById(R.id.title);
                    TextView contentView = (TextView) window.findViewById(R.id.content);
                    titleView.setText(R.string.feedback_reply_title);
                    contentView.setText(R.string.feedback_reply);
                    // The OK view only cancels the dialog, since the input has already been
                    // cleared above.
                    okButton.setOnClickListener(new ReplyDialogCloseListener(this, dialog));

                } else {
                    ToastUtil.show(fragment.getActivity(), jsonObject.getString("msg"));
                }
            } else {
                TTHApplication.logout(fragment.getActivity());
                fragment.getActivity().finish();
            }
        } catch (JSONException e) {
            ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.submitButton.setEnabled(true);
        if (fragment.isAdded()) {
            ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
        }
    }
}

/*
 * Lets the user type and send feedback. onCreateView sets the counter to "0/300", attaches a text
 * watcher to the input and wires the submit button to submitFeedback. Submitting posts the encoded
 * text, and FeedbackCallback2 handles the reply.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

/**
 * 我的反馈页面
 */
public class FeedbackFragment extends Fragment {

    @ViewInject(R.id.feedback)
    EditText feedbackInput;

    @ViewInject(R.id.feedback_count)
    TextView countView;

    @ViewInject(R.id.edit)
    Button submitButton;

    /**
     * Appended to the service base URL to form the feedback endpoint.
     */
    private String feedbackPath ="feedback";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.feedback_e, container, false);
        ViewUtils.inject(this, v);
        setupCounter();
        setupSubmit();
        return v;
    }

    private void setupSubmit() {
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }
    //提交反馈内容
    final void submitFeedback() {
        // Only an exactly empty string is rejected, so text made only of spaces is still sent.
        if (feedbackInput.getText().toString().equals("")) {
            ToastUtil.show(getActivity(), R.string.feedback_error);
        } else {
            // The button is disabled so repeated taps cannot send the same feedback twice;
            // FeedbackCallback2 re-enables it on both success and failure.
            submitButton.setEnabled(false);
            RequestParams params = new RequestParams();
            // The phone, user key and feedback text are joined with "|" and encoded into one
            // "info" body parameter of the POST request.
            String info = TTHApplication.phone + "|" + TTHApplication.userKey
                    + "|" + feedbackInput.getText().toString();

            params.addBodyParameter("info", ParamEncoder.encode(info, ""));
            Logger.log("http://www.service.example/" + feedbackPath);
            TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());

            TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
            TTHApplication.httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.service.example/" + feedbackPath,
                    params, new FeedbackCallback2(this));
        }
    }

    private void setupCounter() {
        countView.setText("0/300");
        feedbackInput.addTextChangedListener(new FeedbackCountWatcher(this));
    }
}

/*
 * Saves the crop from Crop2Activity as 'temp', scaled down to at most 300 pixels wide. It then
 * uploads temp.jpg from /pf/portrait/ on external storage as the multipart 'icon' field of a POST.
 * IconUploadCallback handles the reply and passes the server's answer back to the caller.
 */
package com.minelor.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minelor.app.TTHApplication;
import com.minelor.util.ParamEncoder;

import java.io.File;

class Crop2ConfirmListener implements OnClickListener {
    final Crop2Activity activity;

    Crop2ConfirmListener(Crop2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = activity.cropImageView.getCroppedImage();
        if (bitmap.getWidth() > 300) {
            Bitmap scaleBitmap = Crop2Activity
                    .scaleBitmap(activity.cropImageView
                            .getCroppedImage(), 300,
                    bitmap.getHeight() * 300 / bitmap.getWidth());
            Crop2Activity.saveBitmap("temp", scaleBitmap);
        } else {
            Crop2Activity
                    .saveBitmap("temp", activity.cropImageView.getCroppedImage());
        }

        // 开始上传图标
        File dir = new File(Environment.getExternalStorageDirectory() + "/pf/portrait/");
        // The upload reads from this fixed path, so it sends the new crop only if saveBitmap wrote
        // 'temp' there.
        File iconFile = new File(dir, "temp.jpg");
        // 构造参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("icon", iconFile);
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.POST,
                "http://www.shop.example/"
                        + "activityicon",
                params,
                new IconUploadCallback(this));

    }
}

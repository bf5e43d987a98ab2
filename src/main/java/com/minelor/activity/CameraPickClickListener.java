/*
 * Handles the camera choice in the icon picker dialog. It closes the dialog and, if external
 * storage is mounted, starts the system camera with request code 2 and a fixed temp file as the
 * output target. If storage is not mounted, it shows a toast asking the user to insert an SD card
 * instead.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.minelor.util.ToastUtil;

import java.io.File;

class CameraPickClickListener implements View.OnClickListener {

    final IconPickClickListener parent;
    final Dialog dialog;

    CameraPickClickListener(IconPickClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        //调用系统相机
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            String dirPath = Environment.getExternalStorageDirectory() + "/pf/portrait/";
            File dir = new File(dirPath);
            // mkdirs also creates any missing parent folders; the output file cannot be written
            // unless its folder exists.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The same temp path is used on every capture, so each new photo overwrites the
            // previous one.
            String tempFilePath = dirPath + "temp.jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempFilePath)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            parent.activity.startActivityForResult(intent, 2);
        } else {
            ToastUtil.show(parent.activity.getApplicationContext(), "请确认已经插入SD卡");
        }
    }
}

/*
 * Handles the "take photo" choice of a picture-source dialog owned by WebJsBridge by closing the
 * dialog and launching the system camera.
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

class CameraCaptureListener implements View.OnClickListener {
    final WebJsBridge owner;
    final Dialog dialog;

    CameraCaptureListener(WebJsBridge bridge, Dialog dialog) {
        this.owner = bridge;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The chooser is closed first, so it goes away whether or not the camera can start.
        this.dialog.cancel();
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String dirPath = Environment.getExternalStorageDirectory() + "/pf/portrait/";
            File dir = new File(dirPath);
            if(!dir.exists()) {
                dir.mkdirs();
            }

            // Every capture is written to the same temp.jpg, replacing the previous one; the photo
            // is found at this path and not in the result intent.
            String filePath = dirPath + "temp.jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Request code 2 lets the activity's result handler tell a camera result from a
            // gallery pick.
            this.owner.activity.startActivityForResult(intent, 2);
        } else {
            // Without mounted external storage, only a toast is shown asking the user to check the
            // SD card.
            ToastUtil.show(this.owner.activity.getApplicationContext(), "请确认已经插入SD卡");
        }

    }
}

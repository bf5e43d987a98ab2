/*
 * Launches the camera from the photo source dialog, asking it to write the shot to temp.jpg in a
 * pf/portrait folder on external storage; without mounted storage it only shows a toast.
 */
package com.minelor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.minelor.util.ToastUtil;

import java.io.File;

class TakePhotoListener implements View.OnClickListener
{
    final CertificationFragment fragment;
    final Dialog dialog;

    TakePhotoListener(CertificationFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.cancel();
        //拍照
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        { // 判断内存上是否插入内存卡
            // Started from the fragment with request code 2, which separates this result from the
            // gallery pick's code 1.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String path = Environment.getExternalStorageDirectory()
                    + "/pf/portrait/";
            File dir = new File(path);
            if (!dir.exists())
            {
                // mkdirs also creates any missing parent folders along the path.
                dir.mkdirs(); // 创建文件夹
            }
            // The same file name is used for every capture, so each new photo replaces the
            // previous one.
            String fileName = path + "temp.jpg";
            //将文件写到指定路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(fileName)));
            //画质最大
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            //开始拍照
            fragment.startActivityForResult(intent, 2);

        } else
        { // 如果用户尚未将SD卡插入手机，则不能进行拍照
            ToastUtil.show(fragment.getActivity(), "请确认已经插入SD卡");
        }
    }
}

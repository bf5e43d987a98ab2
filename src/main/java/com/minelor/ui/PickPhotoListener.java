/*
 * Closes the photo source dialog and opens the system picker for images in external storage.
 */
package com.minelor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择图片
 */
class PickPhotoListener implements View.OnClickListener
{
    final CertificationFragment fragment;
    final Dialog dialog;

    PickPhotoListener(CertificationFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.cancel();
        //从相册选择
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started from the fragment so the result comes back to the fragment's onActivityResult,
        // with request code 1 as opposed to the camera's 2 in TakePhotoListener.
        fragment.startActivityForResult(intent, 1);

    }
}

/*
 * Closes the icon picker dialog and opens the system image picker over external images. It uses
 * request code 1, which differs from the camera's code 2, so the result handler can tell the two
 * results apart.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryPickClickListener implements View.OnClickListener {

    final IconPickClickListener parent;
    final Dialog dialog;

    GalleryPickClickListener(IconPickClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        //调用系统图库（相册）
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        parent.activity.startActivityForResult(intent, 1);
    }
}

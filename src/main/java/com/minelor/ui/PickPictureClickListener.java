/*
 * Click handler that opens the system image picker from OtherUrlFragment.
 */
package com.minelor.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择自定义网址的图标（结果回到 OtherUrlFragment.onActivityResult 的 1）
 */
class PickPictureClickListener implements View.OnClickListener {
    final OtherUrlFragment fragment;

    PickPictureClickListener(OtherUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Starting the picker from the fragment rather than its activity sends the result to the
        // fragment's own onActivityResult, which must match request code 1.
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}

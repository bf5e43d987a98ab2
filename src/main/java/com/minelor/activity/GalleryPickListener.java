/*
 * Handles the "choose from gallery" option by closing the picker dialog and opening the system
 * image picker.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryPickListener implements View.OnClickListener {
    final WebJsBridge owner;
    final Dialog dialog;

    GalleryPickListener(WebJsBridge bridge, Dialog dialog) {
        this.owner = bridge;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 marks a gallery result, separate from the camera's 2.
        this.owner.activity.startActivityForResult(intent, 1);
    }
}

/*
 * Opens the avatar-picking dialog when AccountActivity's icon row is tapped. The dialog offers
 * camera and gallery buttons plus a grid of default icons backed by IconGridAdapter. Each of these
 * listeners receives this object and the dialog.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.minelor.huaping.R;

class IconPickClickListener implements View.OnClickListener {

    final AccountActivity activity;

    IconPickClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabled before the dialog is built so further taps on the row are not handled while it
        // is open.
        activity.iconLayout.setEnabled(false);
        final Dialog dialog = new Dialog(activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new IconPickCancelListener(this));

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dlg_icon);
        TextView photo = (TextView) window.findViewById(R.id.photo);
        TextView custom = (TextView) window.findViewById(R.id.custom);
        photo.setOnClickListener(new CameraPickClickListener(this, dialog));
        custom.setOnClickListener(new GalleryPickClickListener(this, dialog));

        GridView grid = (GridView) window.findViewById(R.id.grid);
        IconGridAdapter adapter = new IconGridAdapter(this, dialog);
        grid.setAdapter(adapter);
        // The default-icon request is made only while activity.items is empty.
        // AdapterRefreshCallback receives the adapter that the grid is already showing.
        if (activity.items.size() <= 0)
            activity.requestDefaultIcon(new AdapterRefreshCallback(this, adapter));

    }

}

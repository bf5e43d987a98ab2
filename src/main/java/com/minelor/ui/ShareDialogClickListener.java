/*
 * Opens a bottom sheet of share targets when the profit screen's share button is tapped. The sheet
 * is an AlertDialog whose window content is replaced with the invite layout and stretched to the
 * screen width. Each target gets its own listener, which calls shareProfit with a fixed mode and
 * then cancels the dialog. The listeners hold this object and reach the fragment through it.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minelor.huaping.R;
import com.minelor.util.AppUtils;

class ShareDialogClickListener implements View.OnClickListener {

    final ProfitFragment fragment;

    ShareDialogClickListener(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout when first shown, and that layout would replace one set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dlg_invite_other);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the sheet as wide as the screen, since the default dialog width leaves margins at
        // the sides.
        lp.width = AppUtils.getScreenWidth(fragment.getActivity());
        window.setAttributes(lp);

        LinearLayout weixin = (LinearLayout) window.findViewById(R.id.weixin);
        LinearLayout qq = (LinearLayout) window.findViewById(R.id.qq);
        LinearLayout weibo = (LinearLayout) window.findViewById(R.id.weibo);
        LinearLayout qzone = (LinearLayout) window.findViewById(R.id.qqzone);
        LinearLayout weixinCircle = (LinearLayout) window.findViewById(R.id.weixinzone);
        ImageView image = (ImageView) window.findViewById(R.id.x);

        // Button to mode mapping: weixin 1, qq 2, weibo 3, qzone 4, weixinzone 5. The x image only
        // closes the dialog.
        weixin.setOnClickListener(new ShareWeixinClickListener(this, dialog));
        qq.setOnClickListener(new ShareQqClickListener(this, dialog));
        weibo.setOnClickListener(new ShareWeiboClickListener(this, dialog));
        qzone.setOnClickListener(new ShareQzoneClickListener(this, dialog));
        weixinCircle.setOnClickListener(new ShareWeixinCircleClickListener(this, dialog));
        image.setOnClickListener(new CloseDialogClickListener(this, dialog));
    }
}

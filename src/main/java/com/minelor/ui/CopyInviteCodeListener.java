/*
 * Copies the configured invite code to the system clipboard when the copy button is tapped, then
 * shows a confirmation toast. The SDK level decides which clipboard API is used, and both branches
 * copy the same code.
 */
package com.minelor.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.minelor.app.TTHApplication;
import com.minelor.util.ToastUtil;

class CopyInviteCodeListener implements View.OnClickListener {
    final InviteFriendFragment fragment;

    CopyInviteCodeListener(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ClipData and android.content.ClipboardManager exist from API 11 (HONEYCOMB) on; the
        // label given to newPlainText only describes the clip and is not part of the copied text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("simple text", TTHApplication.config.getInviteCode());
            clipboard.setPrimaryClip(clip);
            ToastUtil.show(fragment.getActivity(),
                    "已复制到剪贴板");
        } else {
            // Older devices return the deprecated android.text.ClipboardManager, which takes plain
            // text directly.
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) fragment.getActivity().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            clipboard.setText(TTHApplication.config.getInviteCode());
            ToastUtil.show(fragment.getActivity(), "已复制到剪贴板");
        }
    }
}

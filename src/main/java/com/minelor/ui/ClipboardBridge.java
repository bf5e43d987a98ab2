/*
 * Gives JavaScript in the invite rule WebView a copyText method that puts the given text on the
 * system clipboard and shows a toast through the owning fragment's activity.
 */
package com.minelor.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.minelor.util.ToastUtil;

class ClipboardBridge {
    final InviteRuleFragment owner;

    ClipboardBridge(InviteRuleFragment owner) {
        this.owner = owner;
    }

    @JavascriptInterface
    public void copyText(String text) {
        int sdk = Build.VERSION.SDK_INT;
        // From Honeycomb on, the ClipData-based manager is used. Older releases only have the
        // text-only android.text manager, so both branches are needed to cover every SDK level.
        if (sdk >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager)
                    owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("simple text", text);
            clipboard.setPrimaryClip(clip);
            ToastUtil.show(owner.getActivity(), "已复制到剪贴板");
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            ToastUtil.show(owner.getActivity(), "已复制到剪贴板");
        }
    }
}

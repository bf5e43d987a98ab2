/*
 * Routes a home-screen click by dynamicConfig's type. It either asks the fragment to request
 * hongbao data in the app, or opens WebActivity on the configured URL. That URL is sent either as
 * is or with the phone and userKey added as an encoded info parameter.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.WebActivity;
import com.minelor.app.TTHApplication;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;

class ContentRouteClickListener implements View.OnClickListener {
    final HomeFragment home;

    ContentRouteClickListener(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home.getActivity(), WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // 0: request in app, 1: open the url with encoded user info, 2: open the url as is
        switch (TTHApplication.dynamicConfig.getType()) {
            // Type 0 starts no activity here. Any type outside 0 to 2 matches no case, so the
            // click does nothing.
            case 0:
                home.requestHongbaoData();
                break;
            case 1:
                String url = TTHApplication.dynamicConfig.getUrl();
                String hongbaoInfo;
                // Uses & when the URL already has a query string and ? otherwise, so "a/b?x=1"
                // becomes "a/b?x=1&info=…" and "a/b" becomes "a/b?info=…".
                if (url.contains("?")) {
                    // The encoded value is the phone and userKey joined with "|".
                    hongbaoInfo = url + "&info=" + ParamEncoder.encode(TTHApplication.phone + "|" + TTHApplication.userKey, "");
                } else {
                    hongbaoInfo = url + "?info=" + ParamEncoder.encode(TTHApplication.phone + "|" + TTHApplication.userKey, "");
                }
                Logger.debug(url);
                intent.putExtra("url", hongbaoInfo);
                home.startActivity(intent);
                break;
            case 2:
                intent.putExtra("url", TTHApplication.dynamicConfig.getUrl());
                home.startActivity(intent);
                break;

        }
    }
}

/*
 * Connects the profit screen's pull-to-refresh to a dynamic config fetch. A pull is allowed only
 * when the library's default check finds the content scrolled to its top. Starting the fetch does
 * not end the refresh; the fragment calls refreshComplete.
 */
package com.minelor.ui;

import android.view.View;

import com.minelor.util.ConfigApi;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ProfitRefreshHandler implements PtrHandler {
    final ProfitFragment fragment;

    ProfitRefreshHandler(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        ConfigApi.fetchDynamicConfig(fragment.getActivity());
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}

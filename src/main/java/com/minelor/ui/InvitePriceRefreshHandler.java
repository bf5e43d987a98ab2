/*
 * Links the pull-to-refresh frame to the invite fragment. A pull reloads page one and replaces the
 * invitee list, and pulling is allowed only when the library's default check finds the content at
 * its top.
 */
package com.minelor.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class InvitePriceRefreshHandler implements PtrHandler {
    final InvitePriceFragment owner;

    InvitePriceRefreshHandler(InvitePriceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        owner.loadInvites(true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
    }
}

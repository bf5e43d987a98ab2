/*
 * Connects the pull-to-refresh frame to AddressSelectActivity.loadAddresses. A pull is permitted
 * only when PtrDefaultHandler's check says the content can be pulled down.
 */
package com.minelor.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AddressSelectPtrHandler implements PtrHandler
{
	final AddressSelectActivity activity;

	AddressSelectPtrHandler(AddressSelectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame)
	{
		// No loading overlay is shown here, unlike the reload click listener.
		activity.loadAddresses();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
	{
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

}

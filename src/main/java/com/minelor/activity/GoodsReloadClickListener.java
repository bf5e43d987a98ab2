/*
 * Retries the goods web page. Setting autoLoad first lets GoodsWebViewClient hide errorLayout once
 * the reload finishes.
 */
package com.minelor.activity;

import android.view.View;

class GoodsReloadClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	GoodsReloadClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.autoLoad = true;
		activity.webView.reload();
	}

}

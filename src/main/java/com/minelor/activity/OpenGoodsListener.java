/*
 * Opens the goods page for the order shown on the tracking screen and passes its goods id.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class OpenGoodsListener implements View.OnClickListener {

	final ExpressActivity activity;
	
	OpenGoodsListener(ExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Null until ExpressDataCallback has parsed an ok response, so taps before that do
		// nothing.
		if(activity.orderResponse != null) {
			Intent i = new Intent(activity.getApplicationContext(), GoodsActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			i.putExtra("goods_id", activity.orderResponse.getOrder().getGoodsId());
			activity.startActivity(i);
		}
	}

}

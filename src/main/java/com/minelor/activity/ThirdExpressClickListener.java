/*
 * Opens ExpressActivity for one order row, with its orders id and goods type as extras.
 * RecordAdapter attaches it to the logistics button of signed-for physical-goods rows (status 4).
 * REORDER_TO_FRONT brings an ExpressActivity already in the task to the front instead of creating
 * another.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class ThirdExpressClickListener implements View.OnClickListener {
    final RecordAdapter adapter;
    final int position;

    ThirdExpressClickListener(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ExpressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("orders_id", this.adapter.activity.records.get(this.position).getOrdersId());
        intent.putExtra("type", this.adapter.activity.records.get(this.position).getGoodsType());
        this.adapter.activity.startActivity(intent);
    }
}

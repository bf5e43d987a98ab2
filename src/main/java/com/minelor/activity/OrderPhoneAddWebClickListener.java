/*
 * Opens WebActivity with the page address in its url extra when clicked; REORDER_TO_FRONT brings
 * forward a WebActivity already in the task rather than adding another.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class OrderPhoneAddWebClickListener implements View.OnClickListener {

  private final OrderPhoneAddActivity activity;


  OrderPhoneAddWebClickListener(OrderPhoneAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.getApplicationContext(), WebActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtra("url", "http://www.homepage.example");
    activity.startActivity(intent);
  }
}

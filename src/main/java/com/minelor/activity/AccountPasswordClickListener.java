/*
 * Opens the password change screen from the account screen on click; REORDER_TO_FRONT brings an
 * existing PasswordChangeActivity forward instead of stacking a second one.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class AccountPasswordClickListener implements View.OnClickListener {

  private final AccountActivity activity;


  AccountPasswordClickListener(AccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.getApplicationContext(), PasswordChangeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    activity.startActivity(intent);
  }
}

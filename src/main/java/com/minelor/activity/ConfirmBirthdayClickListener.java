/*
 * Handles OK in the birthday dialog: it turns the three wheel positions into a date, submits it
 * through the activity and closes the dialog.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;

import org.joda.time.DateTime;

import widget.WheelView;

class ConfirmBirthdayClickListener implements View.OnClickListener {
    final BirthdayClickListener owner;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final Dialog dialog;

    ConfirmBirthdayClickListener(BirthdayClickListener listener, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, Dialog dialog) {
        this.owner = listener;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Each wheel index is mapped back to a number through the activity's adapters; Joda
        // rejects an impossible day such as 31 April with an exception.
        DateTime date = new DateTime(this.owner.activity.yearAdapter.getItemValue(this.yearWheel.getCurrentItem()), this.owner.activity.monthAdapter.getItemValue(this.monthWheel.getCurrentItem()), this.owner.activity.dayAdapter.getItemValue(this.dayWheel.getCurrentItem()), 0, 0, 0);
        // Only the third argument carries data here, formatted like "1990-03-07"; the first two
        // are passed empty.
        this.owner.activity.submitInfo("", "", date.toString("yyyy-MM-dd"));
        this.dialog.cancel();
    }
}

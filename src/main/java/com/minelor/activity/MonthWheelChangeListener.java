/*
 * Reacts to scrolling the month wheel in the birthday dialog by resizing the day wheel to fit the
 * chosen month. If the chosen year and month are the current ones, the day wheel stops at today so
 * a future birthday cannot be picked.
 */
package com.minelor.activity;

import org.joda.time.DateTime;

import widget.OnWheelChangedListener;
import widget.WheelView;

class MonthWheelChangeListener implements OnWheelChangedListener {
    final BirthdayClickListener owner;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;

    MonthWheelChangeListener(BirthdayClickListener listener, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        this.owner = listener;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Day 1 of the selected year and new month, used only to look up that month's length.
        DateTime date = new DateTime(this.owner.activity.yearAdapter.getItemValue(this.yearWheel.getCurrentItem()), this.owner.activity.monthAdapter.getItemValue(newValue), 1, 0, 0, 0);
        int maxDay;
        if(this.owner.activity.yearAdapter.getItemValue(this.yearWheel.getCurrentItem()) == this.owner.activity.currentYear()) {
            // This reads the month wheel's current item, not newValue.
            if(this.owner.activity.monthAdapter.getItemValue(this.monthWheel.getCurrentItem()) == this.owner.activity.currentMonth()) {
                // Within the current month, the day wheel ends at today's day.
                this.owner.activity.setupDayWheel(this.dayWheel, this.owner.activity.currentDay());
            } else {
                // This is the month's real length, for example 28 for February 2001 or 29 for
                // February 2000.
                maxDay = date.dayOfMonth().withMaximumValue().getDayOfMonth();
                this.owner.activity.setupDayWheel(this.dayWheel, maxDay);
            }
        } else {
            maxDay = date.dayOfMonth().withMaximumValue().getDayOfMonth();
            this.owner.activity.setupDayWheel(this.dayWheel, maxDay);
        }

    }
}

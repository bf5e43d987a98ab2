/*
 * Reacts to scrolling the year wheel in the birthday dialog by resizing the month and day wheels.
 * For the current year, the months stop at the current month and the days stop at today. Any
 * earlier year gets all 12 months and the full length of the selected month.
 */
package com.minelor.activity;

import org.joda.time.DateTime;

import widget.OnWheelChangedListener;
import widget.WheelView;

class YearWheelChangeListener implements OnWheelChangedListener {
    final BirthdayClickListener owner;
    final WheelView monthWheel;
    final WheelView yearWheel;
    final WheelView dayWheel;

    YearWheelChangeListener(BirthdayClickListener listener, WheelView monthWheel, WheelView yearWheel, WheelView dayWheel) {
        this.owner = listener;
        this.monthWheel = monthWheel;
        this.yearWheel = yearWheel;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Day 1 of the new year and the selected month, used only to look up that month's length.
        DateTime date = new DateTime(this.owner.activity.yearAdapter.getItemValue(newValue), this.owner.activity.monthAdapter.getItemValue(this.monthWheel.getCurrentItem()), 1, 0, 0, 0);
        int maxDay;
        if(this.owner.activity.yearAdapter.getItemValue(this.yearWheel.getCurrentItem()) == this.owner.activity.currentYear()) {
            // In the current year, months after the current one are removed from the wheel.
            this.owner.activity.setupMonthWheel(this.monthWheel, this.owner.activity.currentMonth());
            // The month is checked after the wheel is rebuilt, so the value read is the one the
            // wheel now shows.
            if(this.owner.activity.monthAdapter.getItemValue(this.monthWheel.getCurrentItem()) == this.owner.activity.currentMonth()) {
                this.owner.activity.setupDayWheel(this.dayWheel, this.owner.activity.currentDay());
            } else {
                maxDay = date.dayOfMonth().withMaximumValue().getDayOfMonth();
                this.owner.activity.setupDayWheel(this.dayWheel, maxDay);
            }
        } else {
            // Other years get all twelve months back.
            this.owner.activity.setupMonthWheel(this.monthWheel, 12);
            // The day limit follows the new year, so February 1996 allows 29 days and February
            // 1997 allows 28.
            maxDay = date.dayOfMonth().withMaximumValue().getDayOfMonth();
            this.owner.activity.setupDayWheel(this.dayWheel, maxDay);
        }

    }
}

/*
 * Opens a dialog of three number wheels (year, month, day) for picking the user's birthday on
 * AccountActivity. It starts from the saved birthday if there is one. The month and day adapters
 * are stored on the activity, which the confirm and wheel-change listeners also read.
 * MonthWheelChangeListener and YearWheelChangeListener resize the wheels as the user scrolls.
 * ConfirmBirthdayClickListener reads the final selection and submits it.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;

import java.util.Date;

import org.joda.time.DateTime;

import widget.NumericWheelAdapter;
import widget.WheelView;

class BirthdayClickListener implements View.OnClickListener {
    final AccountActivity activity;

    BirthdayClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The birthday row is disabled so a second tap cannot open another dialog while this one
        // is up; a cancel listener is attached below.
        this.activity.birthdayLayout.setEnabled(false);
        // Fallback start date of 1 January 1980, used when no birthday is stored.
        DateTime date = new DateTime(1980, 1, 1, 0, 0, 0);
        // the stored birthday is a unix timestamp in seconds
        if(!TextUtils.isEmpty(TTHApplication.dynamicConfig.getBirthday()) && !TTHApplication.dynamicConfig.getBirthday().equals("null")) {
            // The value is multiplied by 1000 to get milliseconds; the check above only excludes
            // an empty value and the literal "null", so a non-numeric value would make parseLong
            // throw.
            date = new DateTime(new Date(Long.parseLong(TTHApplication.dynamicConfig.getBirthday()) * 1000L));
        }

        final Dialog dialog = new Dialog(this.activity);
        dialog.setOnCancelListener(new BirthdayCancelListener(this));
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dlg_date);
        WheelView monthWheel = (WheelView)window.findViewById(R.id.month);
        final WheelView yearWheel = (WheelView)window.findViewById(R.id.year);
        final WheelView dayWheel = (WheelView)window.findViewById(R.id.day);
        TextView okView = (TextView)window.findViewById(R.id.ok);
        TextView cancelView = (TextView)window.findViewById(R.id.cancel);
        this.activity.monthAdapter = new NumericWheelAdapter(1, 12, this.activity.monthValue);
        monthWheel.setAdapter(this.activity.monthAdapter);
        monthWheel.setCurrentItem(date.getMonthOfYear()-1);
        // The day count is the length of the starting date's month, so a February 1980 start gives
        // 1..29 because that year is a leap year.
        this.activity.dayAdapter = new NumericWheelAdapter(1, date.dayOfMonth().withMaximumValue().getDayOfMonth(), this.activity.dayValue);
        dayWheel.setAdapter(this.activity.dayAdapter);
        dayWheel.setCurrentItem(date.getDayOfMonth()-1);
        // The year wheel spans the last 100 years up to this year, 101 items in all.
        this.activity.yearAdapter = new NumericWheelAdapter(this.activity.currentYear() - 100, this.activity.currentYear(), this.activity.yearValue);
        yearWheel.setAdapter(this.activity.yearAdapter);
        // The wheel index is the year minus the first year, currentYear() - 100; with
        // currentYear() = C, 1980 lands at index 1980 - C + 100.
        yearWheel.setCurrentItem(date.getYear() - this.activity.currentYear() + 100);
        // The month and year listeners receive their wheels in different argument orders, matching
        // their constructors.
        monthWheel.addChangingListener(new MonthWheelChangeListener(this, yearWheel, monthWheel, dayWheel));
        yearWheel.addChangingListener(new YearWheelChangeListener(this, monthWheel, yearWheel, dayWheel));
        okView.setOnClickListener(new ConfirmBirthdayClickListener(this, yearWheel, monthWheel, dayWheel, dialog));
        cancelView.setOnClickListener(new CancelBirthdayClickListener(this, dialog));
    }
}

/*
 * Maps an integer screen code to starting one activity from the given Activity, so callers pass a
 * number instead of building intents themselves. Codes 1, 2, 3 and 5 all open MainActivity, and
 * each first stores a tab index (0, 1, 2 or 3) in the static TTHApplication.currentMainTab. Codes
 * 4 and 6 to 14 each open a separate activity. Every intent carries
 * FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance in the task is moved forward rather than
 * stacked again.
 */
package com.minelor.util;

import android.app.Activity;
import android.content.Intent;

import com.minelor.activity.AccountActivity;
import com.minelor.activity.AuthActivity;
import com.minelor.activity.BankCodeActivity;
import com.minelor.activity.YinDaoActivity;
import com.minelor.activity.FeedBackActivity;
import com.minelor.activity.InviteActivity;
import com.minelor.activity.MainActivity;
import com.minelor.activity.MinelorTaskActivity;
import com.minelor.activity.ProfitDetailsActivity;
import com.minelor.activity.RecordActivity;
import com.minelor.activity.SettingActivity;
import com.minelor.app.TTHApplication;

/**
 * 负责Activiyt之间的跳转
 */
public class Navigator {


    /**
     * Activity of 界面跳转
     * @param a
     * @param id
     */
    public static void navigate(Activity a, int id) {
        // Codes outside 1 to 14 match no case, and the call returns without starting anything.
        switch (id) {
            case 1:
                // The tab choice travels only through this static field, because the intent
                // carries no extras. It is set before startActivity, so it is already in place
                // when MainActivity is started or brought forward.
                TTHApplication.currentMainTab = 0;
                Intent i1 = new Intent(a, MainActivity.class);
                // REORDER_TO_FRONT moves an existing MainActivity to the top of the task instead
                // of creating a second one, so repeated tab switches do not pile up copies.
                i1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i1);
                break;
            case 2:
                TTHApplication.currentMainTab = 1;
                Intent i2 = new Intent(a, MainActivity.class);
                i2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i2);
                break;
            case 3:
                TTHApplication.currentMainTab = 2;
                Intent i3 = new Intent(a, MainActivity.class);
                i3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i3);
                break;
            case 4:
                Intent i4 = new Intent(a, InviteActivity.class);
                i4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i4);
                break;
            case 5:
                // Code 5 selects tab 3, not 4, because code 4 opens InviteActivity rather than a
                // MainActivity tab.
                TTHApplication.currentMainTab = 3;
                Intent i5 = new Intent(a, MainActivity.class);
                i5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i5);
                break;
            case 6:
                Intent i6 = new Intent(a, AccountActivity.class);
                i6.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i6);
                break;
            case 7:
                //我的任务
                Intent i7 = new Intent(a, MinelorTaskActivity.class);
                i7.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i7);
                break;
            case 8:
                //设置
                Intent i8 = new Intent(a, SettingActivity.class);
                i8.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i8);
                break;
            case 9:
                //认证
                Intent i9 = new Intent(a, AuthActivity.class);
                i9.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i9);
                break;
            case 10:
                //反馈
                Intent i10 = new Intent(a, FeedBackActivity.class);
                i10.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i10);
                break;
            case 11:
                //课程
                Intent i11 = new Intent(a, YinDaoActivity.class);
                i11.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i11);
                break;
            case 12:
                //记录
                Intent i12 = new Intent(a, RecordActivity.class);
                i12.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i12);
                break;
            case 13:
                // Code 13 opens BankCodeActivity. Like the other single-screen cases, it leaves
                // currentMainTab unchanged.
                Intent i13 = new Intent(a, BankCodeActivity.class);
                i13.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i13);
                break;
            case 14:
                //收益明细
                Intent i14 = new Intent(a, ProfitDetailsActivity.class);
                i14.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                a.startActivity(i14);
                break;
        }
    }

}

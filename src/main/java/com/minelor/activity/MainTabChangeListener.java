package com.minelor.activity;

import android.widget.RadioGroup;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;

/**
 * 主标签变更
 *
 */
class MainTabChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainTabChangeListener(MainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int selectedIndex = activity.tabIds.indexOf(checkedId);
        TTHApplication.unusedCounter = selectedIndex;
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) activity.fragments.get(selectedIndex);
        android.support.v4.app.FragmentTransaction ft = activity.i().a(); // 开启一个Fragment事务
        ((android.support.v4.app.Fragment) activity.fragments.get(activity.currentTab)).J();
        if (f.v()) {
            f.I();
        } else {
            ft.a(R.id.mainLayout, f);
        }

        ft.c(f);
        ft.b((android.support.v4.app.Fragment) activity.fragments.get(activity.currentTab));
        ft.h();
        activity.currentTab = selectedIndex;
    }
}

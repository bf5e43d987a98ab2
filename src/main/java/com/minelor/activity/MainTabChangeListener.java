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
        // The checked id is mapped to its fragment by position, so tabIds and fragments must stay
        // in the same order.
        int selectedIndex = activity.tabIds.indexOf(checkedId);
        TTHApplication.currentMainTab = selectedIndex;
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) activity.fragments.get(selectedIndex);
        android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction(); // 开启一个Fragment事务
        ((android.support.v4.app.Fragment) activity.fragments.get(activity.currentTab)).onPause();
        if (f.isAdded()) {
            f.onResume();
        } else {
            ft.add(R.id.mainLayout, f);
        }

        ft.show(f);
        ft.hide((android.support.v4.app.Fragment) activity.fragments.get(activity.currentTab));
        ft.commit();
        // This is updated last, because currentTab must still name the fragment being hidden
        // above.
        activity.currentTab = selectedIndex;
    }
}

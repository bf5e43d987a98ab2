/*
 * NavigationCallback that HotAppFragment falls back to when setListener was not called; onNavigate
 * takes no action on what it receives.
 */
package com.minelor.ui;

import com.minelor.callback.NavigationCallback;
import com.minelor.sql.LockNavigation;

class HotAppSelectListener implements NavigationCallback{
    final HotAppFragment fragment;

    HotAppSelectListener(final HotAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNavigate(LockNavigation lockNavigation) {

    }
}

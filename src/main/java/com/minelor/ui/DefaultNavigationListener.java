/*
 * Fallback NavigationCallback that HotUrlFragment.setupList installs when no listener was set;
 * onNavigate does nothing with the navigation it receives.
 */
package com.minelor.ui;

import com.minelor.callback.NavigationCallback;
import com.minelor.sql.LockNavigation;

class DefaultNavigationListener implements NavigationCallback {
    final HotUrlFragment fragment;

    DefaultNavigationListener(HotUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNavigate(LockNavigation navigation) {

    }
}

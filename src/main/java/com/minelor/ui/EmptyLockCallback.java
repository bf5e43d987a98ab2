/*
 * A navigation callback whose onNavigate ignores its argument; OtherUrlFragment installs it when
 * no callback was set before its view was built.
 */
package com.minelor.ui;

import com.minelor.callback.NavigationCallback;
import com.minelor.sql.LockNavigation;

class EmptyLockCallback implements NavigationCallback {
    final OtherUrlFragment owner;

    EmptyLockCallback(OtherUrlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNavigate(LockNavigation navigation) {
    }
}

/*
 * Callback interface that hands a LockNavigation to its implementer through onNavigate.
 */
package com.minelor.callback;

import com.minelor.sql.LockNavigation;

public interface NavigationCallback {
	void onNavigate(LockNavigation nav);
}

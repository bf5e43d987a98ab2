package com.minelor.activity;

import android.app.AlertDialog;

import com.lidroid.xutils.db.sqlite.Selector;
import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.sql.LockNavigation;
import com.minelor.sql.Setting;
import com.minelor.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.minelor.activity.LoginActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: log out from Mine, Account, exit: the session and the lock-screen data cleared, the login screen opened. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityLogoutTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The account screen of a logged-in user, reached as a user does: main screen, Mine tab, account row. */
    static AccountActivity fromMine(ServerRule server) throws Exception {
        Session.loggedIn(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        server.settle();
        // Index 4 of main.fragments has to be the Mine tab's fragment.
        main.fragments.get(4).getView().findViewById(R.id.account).performClick();
        AccountActivity account = open(main, AccountActivity.class);
        server.settle();
        return account;
    }

    @Test
    public void exitConfirmedClearsTheSessionAndOpensLogin() throws Exception {
        AccountActivity account = fromMine(server);
        // Lock-screen data is added first so the test can see that exit clears it.
        TTHApplication.dbUtils.save(new LockNavigation());
        PrefsUtil.put(account, "lock", true);
        PrefsUtil.put(account, "pushlock", true);

        account.exitButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The button stays disabled while the confirm dialog is open.
        assertFalse(account.exitButton.isEnabled());
        dialog.getWindow().findViewById(R.id.cancel).performClick();
        // Cancel closes the dialog, enables the button again and starts nothing.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(account.exitButton.isEnabled());
        assertNull(shadowOf(account).getNextStartedActivity());

        account.exitButton.performClick();
        // Confirm opens the login screen and finishes both this screen and the main screen.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertTrue(account.isFinishing() && MainActivity.instance.isFinishing());
        assertEquals("", TTHApplication.userKey);
        // Cleared from the Setting table too, not only from memory.
        assertNull(TTHApplication.dbUtils.findFirst(Selector.from(Setting.class).where("key", "=", "userkey")));
        assertEquals(0, TTHApplication.dbUtils.findAll(LockNavigation.class).size());
        assertFalse((Boolean) PrefsUtil.get(account, "lock", true) || (Boolean) PrefsUtil.get(account, "pushlock", true));
        // nextlocktime is reset to the string "0", not removed.
        assertEquals("0", PrefsUtil.get(account, "nextlocktime", ""));
    }
}

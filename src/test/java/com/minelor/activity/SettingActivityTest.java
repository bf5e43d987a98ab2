package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.minelor.Session;
import com.minelor.app.LockScreenService;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.ui.MineFragmentTest;
import com.minelor.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: the settings' toggles are kept in TTHApplication and the prefs, the lock screens read them; the exit row logs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns the raw value stored under key in the app's prefs file. It is null when the key was
     * never written, so comparing with false also proves a write happened.
     */
    static Object pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefsUtil.PREF_NAME, 0).getAll().get(key);
    }

    /**
     * Logs in before opening settings with the intent that the mine screen's setting row starts,
     * so the activity gets the same extras as in the app.
     */
    SettingActivity settings() throws Exception {
        Session.loggedIn(server);
        return Robolectric.buildActivity(SettingActivity.class, MineFragmentTest.openRow(server, R.id.setting)).setup().get();
    }

    @Test
    public void turningTheLockScreenOffKeepsTheFlagAndStopsItsService() throws Exception {
        TTHApplication.lockEnabled = true;
        SettingActivity settings = settings();
        assertTrue(settings.lockCheck.isChecked());
        settings.lockCheck.performClick();

        assertFalse(TTHApplication.lockEnabled);
        assertEquals(false, pref("lock"));
        assertEquals(LockScreenService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // A fresh SettingActivity must show the box off. This proves the box reads the stored flag
        // and not state left on the old instance.
        assertFalse(Robolectric.buildActivity(SettingActivity.class).setup().get().lockCheck.isChecked());
    }

    @Test
    public void eachToggleIsKeptAndTheLockScreenHidesTheMenuAndWeatherTurnedOff() throws Exception {
        // The first three flags start off and the last three on, so each click flips them the
        // other way. The end state then proves every click reached its static flag.
        TTHApplication.lockEnabled = TTHApplication.pushLockEnabled = TTHApplication.fingerEnabled = false;
        TTHApplication.menuFastEnabled = TTHApplication.menuBottomEnabled = TTHApplication.weatherInfoEnabled = true;
        SettingActivity settings = settings();
        CheckBox[] boxes = {settings.lockCheck, settings.pushLockCheck, settings.fastMenuCheck, settings.bottomMenuCheck, settings.weatherInfoCheck, settings.fingerprintCheck};
        String[] keys = {"lock", "pushlock", "menufast", "menubottom", "weatherinfo", "finger"};
        for (int i = 0; i < boxes.length; i++) {
            boolean was = boxes[i].isChecked();
            boxes[i].performClick();
            // The key is the failure message, so a broken toggle is named. The stored value must
            // be the flipped state.
            assertEquals(keys[i], !was, pref(keys[i]));
        }
        assertTrue(TTHApplication.lockEnabled && TTHApplication.pushLockEnabled && TTHApplication.fingerEnabled);
        assertFalse(TTHApplication.menuFastEnabled || TTHApplication.menuBottomEnabled || TTHApplication.weatherInfoEnabled);
        // Switching the lock screen on starts LockScreenService.
        assertEquals(LockScreenService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class).setup().get();
        // Lets the lock screen's requests finish before its views are checked.
        server.settle();
        assertEquals(View.GONE, lock.menuButton.getVisibility());
        assertEquals(View.GONE, lock.weatherInfoLayout.getVisibility());
    }

    @Test
    public void exitRowLogsOutOnlyWhenConfirmed() throws Exception {
        TTHApplication.lockEnabled = TTHApplication.pushLockEnabled = true;
        SettingActivity settings = settings();
        settings.logoutLayout.performClick();
        // Cancel must only close the dialog: the phone stays set and no screen is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Session.PHONE, TTHApplication.phone);
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.logoutLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("", TTHApplication.userKey);
        // A confirmed logout clears the user key and turns both lock flags off, in memory and in
        // prefs.
        assertFalse(TTHApplication.lockEnabled || TTHApplication.pushLockEnabled);
        assertEquals(false, pref("lock"));
        assertEquals(false, pref("pushlock"));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Both the settings screen and the instance held by MainActivity finish, so back cannot
        // return into the logged-in app.
        assertTrue(settings.isFinishing() && MainActivity.instance.isFinishing());
    }
}

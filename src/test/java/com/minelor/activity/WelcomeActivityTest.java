package com.minelor.activity;

import android.content.Intent;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the first start shows the guide pages and the shortcut dialog; later starts wait on the splash. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void firstStartGuidesToLoginAndRemembersIt() {
        // With no "start" preference this is a first start, so the guide pager shows its three
        // pages.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(3, activity.pager.getAdapter().getCount());
        activity.pager.setCurrentItem(2);
        // The looper runs so the page change takes effect before enter is clicked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.enter).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The "start" flag is what later starts check; the splash test sets it by hand.
        assertTrue((Boolean) PrefsUtil.get(activity, "start", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortcutDialogOkSendsTheInstallBroadcastAndCancelCloses() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The shortcut dialog also shows on a first start; OK sends the launcher's install
        // broadcast.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.ok).performClick();
        Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        // The shortcut reopens WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second first start shows the dialog again; cancel sends no broadcast, so the count
        // stays at 1, and starts nothing.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.cancel)).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void laterStartWaitsThreeSecondsThenOpensMainWhenAUserKeyIsKept() throws Exception {
        // loggedIn keeps a user key, which the splash needs in order to open MainActivity.
        Session.loggedIn(server);
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "start", true);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 2.9 s in, nothing has started yet; another 0.1 s reaches the three-second delay.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

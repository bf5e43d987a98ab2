package com.minelor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.app.LockScreenService;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.sql.Phone;
import com.minelor.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: log in from the launcher's login screen; the remembered phones; the checks before and after the request. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Builds the activity the app started last from this one, with the app's own Intent. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the next start not yet read from the shadow's queue, so an earlier unread start
        // would come back here and fail the class check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the app's own Intent keeps the extras the caller put in, which the opened
        // screen reads.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The login screen as a later start without a session reaches it: splash, three seconds, LoginActivity. */
    static LoginActivity fromLauncher() {
        // The "start" flag set to true stands for a later start, the path the doc above describes.
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "start", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the splash's three-second delay; with less time nothing has been started yet and
        // open() fails.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return open(welcome, LoginActivity.class);
    }

    /**
     * Fills both fields, clicks, then settles, so the caller's asserts come after the request has
     * run.
     */
    static void login(ServerRule server, LoginActivity login, String phone, String password) {
        login.phoneEdit.setText(phone);
        login.passwordEdit.setText(password);
        login.loginButton.performClick();
        server.settle();
    }

    @Test
    public void registeredPhoneAndPasswordOpenMainAndKeepTheUserKey() throws Exception {
        // The server expects the password in the form Server.sentPassword gives; the plain one is
        // what gets typed.
        server.login(Session.PHONE, Server.sentPassword(Session.PASSWORD));
        LoginActivity login = fromLauncher();
        login(server, login, Session.PHONE, Session.PASSWORD);

        // Each getNext call consumes one start: Main first, then the lock screen service.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LockScreenService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.user(Session.PHONE).key, TTHApplication.userKey);
        assertEquals(Session.PHONE, TTHApplication.loadPhones().get(0).getPhone());
        // A login turns both lock preferences on.
        assertTrue((Boolean) PrefsUtil.get(login, "lock", false) && (Boolean) PrefsUtil.get(login, "pushlock", false));
        assertTrue(login.isFinishing());
    }

    @Test
    public void rememberedPhonesArePickedShownAndDeletedAfterConfirming() {
        // Saved in this order, the last phone saved fills the field and is row 0 of the list.
        for (String phone : new String[] {"13800000001", "13800000002"}) {
            TTHApplication.phone = phone;
            TTHApplication.saveLoginInfo();
        }
        LoginActivity login = fromLauncher();
        assertEquals("13800000002", login.phoneEdit.getText().toString());

        login.arrowView.performClick();
        assertEquals(View.VISIBLE, login.accountList.getVisibility());
        // Item 1 is the phone saved first; picking it fills the field and closes the list.
        shadowOf(login.accountList).performItemClick(1);
        assertEquals("13800000001", login.phoneEdit.getText().toString());
        assertEquals(View.GONE, login.accountList.getVisibility());

        login.pwdShowBox.setChecked(true);
        // Checked as a bit mask because the input type also holds the text class bits.
        assertTrue((login.passwordEdit.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) != 0);

        View row = login.accountList.getAdapter().getView(0, null, login.accountList);
        row.findViewById(R.id.ib_celllogin_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.are_you_sure_want_to_delete) + "13800000002",
                ((TextView) dialog.getWindow().findViewById(R.id.content)).getText().toString());
        // Only the OK button removes the phone, from both the list and the saved phones.
        dialog.getWindow().findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, login.accountList.getAdapter().getCount());
        assertEquals(1, TTHApplication.loadPhones().size());
        assertEquals("13800000001", TTHApplication.loadPhones().get(0).getPhone());
    }

    @Test
    public void phoneAndPasswordChecksAndTheServersRefusals() throws Exception {
        server.login(Session.PHONE, Server.sentPassword(Session.PASSWORD));
        LoginActivity login = fromLauncher();
        // Settling and clearing the opening requests lets the empty check below count only the
        // login attempts.
        server.settle();
        server.server.requests.clear();
        // Empty phone, short phone, empty password and a 5-character password; each is refused on
        // the device with its own toast.
        String[][] cases = {{"", "123456", "请填写手机号"}, {"1380000", "123456", login.getString(R.string.phone_error)},
                {Session.PHONE, "", "请填写密码"}, {Session.PHONE, "12345", "密码不能小于6位"}};
        for (String[] c : cases) {
            login(server, login, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the four refusals above sent a request.
        assertTrue(server.server.requests.isEmpty());

        // These two refusals come from the server: no start follows, the button is enabled again,
        // the key stays empty and the screen stays open.
        login(server, login, Session.PHONE, "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login(server, login, "13900000000", Session.PASSWORD);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.loginButton.isEnabled());
        assertEquals("", TTHApplication.userKey);
        assertFalse(login.isFinishing());
    }
}

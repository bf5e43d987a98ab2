package com.minelor.activity;

import android.content.Intent;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.minelor.activity.AccountActivityLogoutTest.fromMine;
import static com.minelor.activity.LoginActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: change the password from Mine, Account; its checks, a wrong old password, a stale user key. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    PasswordChangeActivity change;

    void start() throws Exception {
        AccountActivity account = fromMine(server);
        account.passwordLayout.performClick();
        change = open(account, PasswordChangeActivity.class);
    }

    void submit(String old, String password, String repeat) {
        change.oldPasswordEdit.setText(old);
        change.newPasswordEdit.setText(password);
        change.repeatPasswordEdit.setText(repeat);
        change.submitButton.performClick();
        server.settle();
    }

    @Test
    public void oldAndNewPasswordChangeIt() throws Exception {
        start();
        submit(Session.PASSWORD, "newpass1", "newpass1");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals(Server.sentPassword("newpass1"), server.user(Session.PHONE).pwd);
    }

    @Test
    public void checksWrongOldPasswordAndStaleUserKey() throws Exception {
        start();
        server.server.requests.clear();
        // The old password is length-checked as well: "12345" is refused with the same message as
        // a short new one.
        String[][] cases = {{"", "newpass1", "newpass1", "请填写原密码"}, {Session.PASSWORD, "", "", "请填写新密码"},
                {Session.PASSWORD, "newpa", "newpa", "密码不能小于6位"}, {"12345", "newpass1", "newpass1", "密码不能小于6位"},
                {Session.PASSWORD, "newpass1", "newpass2", "两次密码不一致"}};
        for (String[] c : cases) {
            submit(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // All five refusals were made without a request.
        assertTrue(server.server.requests.isEmpty());

        // Six characters, so it passes the local checks and only the server can refuse it.
        submit("654321", "newpass1", "newpass1");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertEquals(Server.sentPassword(Session.PASSWORD), server.user(Session.PHONE).pwd);

        // The server's key no longer matches the one the app holds, as if the account had logged
        // in on another device.
        server.user(Session.PHONE).key = "logged-in-elsewhere";
        submit(Session.PASSWORD, "newpass1", "newpass1");
        // The login screen is started from the application, not from the change screen.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out empties the held user key.
        assertEquals("", TTHApplication.userKey);
        assertTrue(change.isFinishing());
        // The stale-key attempt changed nothing on the server.
        assertEquals(Server.sentPassword(Session.PASSWORD), server.user(Session.PHONE).pwd);
    }
}

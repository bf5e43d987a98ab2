package com.minelor.activity;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.minelor.activity.LoginActivityTest.fromLauncher;
import static com.minelor.activity.LoginActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 and J7: a forgotten password, from the login screen: the phone verified by an SMS code, then a new password set. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    LoginActivity login;
    PasswordActivity password;

    void start() throws Exception {
        // The phone must belong to an account on the server; an unregistered phone is refused with
        // 该手机号未注册.
        server.login(Session.PHONE, Server.sentPassword(Session.PASSWORD));
        login = fromLauncher();
        login.forgotPasswordView.performClick();
        password = open(login, PasswordActivity.class);
        // Lets the requests made while the screen opens be answered before the test types
        // anything.
        server.settle();
    }

    void sendCode(String phone) {
        password.phoneEdit.setText(phone);
        password.codeButton.performClick();
        server.settle();
    }

    void verify(String phone, String code) {
        password.phoneEdit.setText(phone);
        password.codeEdit.setText(code);
        password.sureButton.performClick();
        server.settle();
    }

    void reset(Password2Activity reset, String password, String repeat) {
        reset.newPasswordEdit.setText(password);
        reset.repeatPasswordEdit.setText(repeat);
        reset.submitButton.performClick();
        server.settle();
    }

    @Test
    public void theCodeSentToThePhoneLetsANewPasswordBeSet() throws Exception {
        start();
        sendCode(Session.PHONE);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // A sent code starts the countdown, which disables the button until it runs out.
        assertTrue(password.codeButton.getText().toString().startsWith("请等待"));
        assertFalse(password.codeButton.isEnabled());
        verify(Session.PHONE, server.smsCode(Session.PHONE));
        // The verify step finishes itself and starts the reset screen; the reset is a separate
        // activity.
        assertTrue(password.isFinishing());
        Password2Activity reset = open(password, Password2Activity.class);
        reset(reset, "newpass1", "newpass1");

        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        // The server keeps the password in the form the app sends it, so the comparison goes
        // through Server.sentPassword.
        assertEquals(Server.sentPassword("newpass1"), server.user(Session.PHONE).pwd);
        // Logging in with the new password from the first login screen shows the reset took effect
        // end to end.
        LoginActivityTest.login(server, login, Session.PHONE, "newpass1");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneCodeAndNewPasswordChecks() throws Exception {
        start();
        // Cleared so the check below proves that none of the locally refused inputs reached the
        // server.
        server.server.requests.clear();
        sendCode("");
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        // Too short to be a phone number, so it is refused before any request.
        sendCode("1380000");
        assertEquals(password.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        verify("1380000", "123456");
        assertEquals(password.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        verify(Session.PHONE, "");
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // Every refusal above came from the app's own checks.
        assertTrue(server.server.requests.isEmpty());

        sendCode("13900000000");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // A refused send starts no countdown, so the button stays usable.
        assertTrue(password.codeButton.isEnabled());
        sendCode(Session.PHONE);
        String code = server.smsCode(Session.PHONE);
        // Picks a code that surely differs from the one issued.
        verify(Session.PHONE, code.equals("111111") ? "222222" : "111111");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(password).getNextStartedActivity());

        verify(Session.PHONE, code);
        Password2Activity reset = open(password, Password2Activity.class);
        String[][] cases = {{"", "", "请填写新密码"}, {"abcde", "abcde", "密码不能小于6位"}, {"abcdef", "abcdeg", "两次密码不一致"}};
        for (String[] c : cases) {
            reset(reset, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(reset.isFinishing());
        // None of the refused resets changed the stored password.
        assertEquals(Server.sentPassword(Session.PASSWORD), server.user(Session.PHONE).pwd);
    }
}

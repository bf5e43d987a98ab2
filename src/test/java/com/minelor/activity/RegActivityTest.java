package com.minelor.activity;

import com.minelor.Session;
import com.minelor.app.LockScreenService;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.minelor.activity.LoginActivityTest.fromLauncher;
import static com.minelor.activity.LoginActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 and J4: register from the login screen (phone and password, then the SMS code), and log in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {
    /**
     * PHONE has no account yet; PASSWORD has six characters, the shortest length accepted.
     */
    static final String PHONE = "13900000001", PASSWORD = "abcdef";

    @Rule
    public ServerRule server = new ServerRule();

    RegActivity reg;

    void stepOne(String phone, String password, boolean agree) {
        reg.phoneEdit.setText(phone);
        reg.passwordEdit.setText(password);
        reg.agreementCheck.setChecked(agree);
        reg.nextButton.performClick();
        server.settle();
    }

    static RegActivity fromLogin() {
        LoginActivity login = fromLauncher();
        login.regButton.performClick();
        return open(login, RegActivity.class);
    }

    Reg2Activity stepTwo() {
        reg = fromLogin();
        stepOne(PHONE, PASSWORD, true);
        return open(reg, Reg2Activity.class);
    }

    @Test
    public void registerWithTheIssuedCodeThenLogInWithIt() throws Exception {
        // An existing account, whose invite code the new user enters and whose phone is refused as
        // already registered.
        server.login(Session.PHONE, Server.sentPassword(Session.PASSWORD));
        LoginActivity login = fromLauncher();
        login.regButton.performClick();
        reg = open(login, RegActivity.class);
        reg.agreementView.performClick();
        // The agreement link opens the service agreement in a web view.
        assertEquals("http://www.homepage.example/xieyi", open(reg, WebActivity.class).getIntent().getStringExtra("url"));

        stepOne(PHONE, PASSWORD, true);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        Reg2Activity reg2 = open(reg, Reg2Activity.class);
        // Step one finishes once step two opens, so back does not return to it.
        assertTrue(reg.isFinishing());
        assertTrue(reg2.phoneText.getText().toString().endsWith(PHONE));
        reg2.codeEdit.setText(server.smsCode(PHONE));
        // Entering the existing user's invite code records that user as the inviter, checked
        // below.
        reg2.inviteCodeEdit.setText(server.user(Session.PHONE).inviteCode);
        reg2.nextButton.performClick();
        server.settle();

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration starts the guide and then the main screen, in that order, and
        // starts the lock screen service.
        assertEquals(YinDaoActivity.class.getName(), shadowOf(reg2).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(reg2).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LockScreenService.class.getName(), shadowOf(reg2).getNextStartedService().getComponent().getClassName());
        // The login screen left underneath finishes too.
        assertTrue(reg2.isFinishing() && login.isFinishing());
        assertEquals(server.user(PHONE).key, TTHApplication.userKey);
        assertEquals(Session.PHONE, server.user(PHONE).invitedBy);

        // Clears the session so the next login starts from nothing.
        TTHApplication.clearUserData();
        login = fromLauncher();
        LoginActivityTest.login(server, login, PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.user(PHONE).key, TTHApplication.userKey);
    }

    @Test
    public void stepOneChecksAndAPhoneAlreadyRegistered() throws Exception {
        server.login(Session.PHONE, Server.sentPassword(Session.PASSWORD));
        reg = fromLogin();
        server.settle();
        // Cleared so the check below proves that none of the local refusals reached the server.
        server.server.requests.clear();
        String[][] cases = {{"", PASSWORD, "请填写手机号"}, {"139000", PASSWORD, reg.getString(R.string.phone_error)},
                {PHONE, "", "请填写密码"}, {PHONE, "abcde", "密码不能小于6位"}};
        for (String[] c : cases) {
            stepOne(c[0], c[1], true);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The agreement is checked only after phone and password pass, so here it is the sole
        // reason for refusal.
        stepOne(PHONE, PASSWORD, false);
        assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server.requests.isEmpty());

        // A phone that already has an account is refused by the server.
        stepOne(Session.PHONE, PASSWORD, true);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg).getNextStartedActivity());
        // After a refusal the button is enabled again so the user can retry.
        assertTrue(reg.nextButton.isEnabled());
    }

    @Test
    public void stepTwoRefusesAnEmptyOrWrongCodeAndResendsAfterTheCountdown() {
        Reg2Activity reg2 = stepTwo();
        String first = server.smsCode(PHONE);
        // An empty code is refused before any request, so no settle is needed.
        reg2.nextButton.performClick();
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that surely differs from the one issued.
        reg2.codeEdit.setText(first.equals("111111") ? "222222" : "111111");
        reg2.nextButton.performClick();
        server.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg2).getNextStartedActivity());
        // A wrong code creates no account.
        assertNull(server.user(PHONE));

        assertTrue(reg2.codeButton.getText().toString().startsWith("请等待"));
        assertFalse(reg2.codeButton.isEnabled());
        // The countdown ends within 60 seconds, and the button then offers a resend.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(reg2.getString(R.string.code_re), reg2.codeButton.getText().toString());
        server.server.requests.clear();
        reg2.codeButton.performClick();
        server.settle();
        // A resend makes exactly one request.
        assertEquals(1, server.server.requests.size());
        assertTrue(reg2.codeButton.getText().toString().startsWith("请等待"));
        assertFalse(reg2.codeButton.isEnabled());
        // The code issued by the resend is accepted.
        reg2.codeEdit.setText(server.smsCode(PHONE));
        reg2.nextButton.performClick();
        server.settle();
        assertEquals(YinDaoActivity.class.getName(), shadowOf(reg2).getNextStartedActivity().getComponent().getClassName());
    }
}

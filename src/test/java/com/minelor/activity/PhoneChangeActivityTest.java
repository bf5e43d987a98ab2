package com.minelor.activity;

import com.lidroid.xutils.db.sqlite.Selector;
import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.sql.Setting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.minelor.activity.AccountActivityLogoutTest.fromMine;
import static com.minelor.activity.LoginActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J9: change the bound phone from Mine, Account: a code sent to the new phone, then old phone, code and password. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChangeActivityTest {
    /**
     * A phone with no account on the server, so the account can move to it.
     */
    static final String NEW = "13900000009";

    @Rule
    public ServerRule server = new ServerRule();

    PhoneChangeActivity change;

    void start() throws Exception {
        AccountActivity account = fromMine(server);
        account.phoneLayout.performClick();
        change = open(account, PhoneChangeActivity.class);
    }

    void sendCode(String phone) {
        change.newPhoneEdit.setText(phone);
        change.codeButton.performClick();
        server.settle();
    }

    void submit(String phone, String old, String code, String password) {
        change.newPhoneEdit.setText(phone);
        change.oldPhoneEdit.setText(old);
        change.codeEdit.setText(code);
        change.passwordEdit.setText(password);
        change.submitButton.performClick();
        server.settle();
    }

    @Test
    public void theCodeSentToTheNewPhoneMovesTheAccount() throws Exception {
        start();
        sendCode(NEW);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(change.codeButton.getText().toString().startsWith("请等待"));
        // The code sent to the new phone, together with the old phone and the current password,
        // completes the change.
        submit(NEW, Session.PHONE, server.smsCode(NEW), Session.PASSWORD);

        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // The new phone must replace the old one everywhere: in memory, in the stored phone
        // setting, on the server and in the dynamic config.
        assertEquals(NEW, TTHApplication.phone);
        assertEquals(NEW, ((Setting) TTHApplication.dbUtils.findFirst(Selector.from(Setting.class).where("key", "=", "phone"))).getValue());
        assertNotNull(server.user(NEW));
        // The account moved rather than being copied; the old phone has no user left.
        assertNull(server.user(Session.PHONE));
        assertEquals(NEW, TTHApplication.dynamicConfig.getAccount());
    }

    @Test
    public void phoneCodeAndPasswordChecksAndTheServersRefusals() throws Exception {
        start();
        server.server.requests.clear();
        sendCode("");
        assertEquals("请填写新手机号", ShadowToast.getTextOfLatestToast());
        sendCode("139000");
        assertEquals(change.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        // Each case fills in every field but one, so each check is reached; the new phone is
        // checked before the old one, then the code, then the password.
        String[][] cases = {{"", Session.PHONE, "123456", Session.PASSWORD, "请填写新手机号"},
                {"139000", Session.PHONE, "123456", Session.PASSWORD, change.getString(R.string.phone_error)},
                {NEW, "", "123456", Session.PASSWORD, "请填写旧手机号"},
                {NEW, "138000", "123456", Session.PASSWORD, change.getString(R.string.phone_error)},
                {NEW, Session.PHONE, "", Session.PASSWORD, "请填写验证码"}, {NEW, Session.PHONE, "123456", "", "请填写密码"}};
        for (String[] c : cases) {
            submit(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // Every refusal above came from the app's own checks.
        assertTrue(server.server.requests.isEmpty());

        sendCode(NEW);
        String code = server.smsCode(NEW);
        // Picks a code that surely differs from the one issued.
        submit(NEW, Session.PHONE, code.equals("111111") ? "222222" : "111111", Session.PASSWORD);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The right code with the wrong password is refused by the server.
        submit(NEW, Session.PHONE, code, "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // After both refusals the phone is unchanged in the app and no account exists for the new
        // phone.
        assertEquals(Session.PHONE, TTHApplication.phone);
        assertNull(server.user(NEW));
    }
}

package com.minelor.activity;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.ui.MineFragmentTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: the withdrawal account reached from Mine by a certified user: Alipay or bank card, bank, region, SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BankCodeActivityTest {
    static final String PHONE = "13900000000";
    @Rule
    public ServerRule server = new ServerRule();
    BankCodeActivity bank;

    @Before
    public void openFromMine() throws Exception {
        MineFragmentTest.certified(server, true);
        bank = Robolectric.buildActivity(BankCodeActivity.class, MineFragmentTest.openRow(server, R.id.my_bank)).setup().get();
    }

    /**
     * Clicks save, lets the server answer and returns the latest toast, which is an older one if
     * this save showed none.
     */
    String save() {
        bank.editButton.performClick();
        server.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void alipayAndBankCardAreSavedWithTheSmsCodeAndShownAgain() {
        // The certified name is shown here masked, as on the certification screen.
        assertEquals("张*", bank.bankNameView.getText().toString());
        bank.alipayInput.setText("zfb@example.com");
        bank.bankView.performClick();
        // Picks the third bank in the list; the saved account must then name that bank.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        bank.cityView.performClick();
        ShadowActivity.IntentForResult region = shadowOf(bank).getNextStartedActivityForResult();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, region.intent).setup().get();
        // First province, its first city, its second district; each level loads from the server,
        // hence the settle before every click. The saved account must then hold district 110105.
        for (int row : new int[] {0, 0, 1}) {
            server.settle();
            city.adapter.getView(row, null, city.listView).findViewById(R.id.text).performClick();
        }
        shadowOf(bank).receiveResult(region.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        bank.bankCodeInput.setText("6222020200112233445");
        bank.phoneInput.setText(PHONE);
        bank.codeButton.performClick();
        server.settle();
        bank.codeInput.setText(server.smsCode(PHONE));

        assertEquals("提现账户已保存", save());
        assertTrue(bank.isFinishing());
        String saved = server.user(Session.PHONE).bank.toString();
        for (String part : new String[] {"zfb@example.com", "中国银行", "6222020200112233445", "110105", "朝阳区"}) assertTrue(saved, saved.contains(part));

        BankCodeActivity again = Robolectric.buildActivity(BankCodeActivity.class).setup().get();
        assertEquals("zfb@example.com", again.alipayInput.getText().toString());
        assertEquals("中国银行", again.bankView.getText().toString());
        assertEquals("6222020200112233445", again.bankCodeInput.getText().toString());
        assertTrue(again.cityView.getText().toString().contains("朝阳区"));
    }

    @Test
    public void incompleteAccountBadPhoneAndWrongSmsCodeAreRefused() {
        assertEquals("请至少填写支付宝或者银行卡中的一项", save());
        bank.bankCodeInput.setText("6222020200112233445");
        assertEquals("请填写完整的银行卡信息", save());
        bank.alipayInput.setText("zfb@example.com");
        assertEquals("请填写完整的银行卡信息", save());
        // With only the Alipay field left, the account check passes and the phone checks come
        // next.
        bank.bankCodeInput.setText("");
        assertEquals("请填写手机号", save());
        bank.phoneInput.setText("1390000");
        assertEquals("手机号码格式不正确", save());
        bank.codeButton.performClick();
        // The code button checks the phone format too, and sends nothing.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        server.settle();
        assertNull(server.smsCode("1390000"));

        bank.phoneInput.setText(PHONE);
        assertEquals("请填写验证码", save());
        bank.codeButton.performClick();
        server.settle();
        // Sending starts a countdown at 59 seconds and disables the button.
        assertEquals("请等待59秒", bank.codeButton.getText().toString());
        assertFalse(bank.codeButton.isEnabled());
        // Any six digits that differ from the code actually sent.
        bank.codeInput.setText("000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        assertEquals("验证码错误", save());
        assertNull(server.user(Session.PHONE).bank);
        assertFalse(bank.isFinishing());
        // After 60 seconds the countdown has run out and the button can be used again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", bank.codeButton.getText().toString());
        assertTrue(bank.codeButton.isEnabled());
    }
}

package com.minelor.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.minelor.Session;
import com.minelor.activity.AboutActivity;
import com.minelor.activity.AccountActivity;
import com.minelor.activity.AddressActivity;
import com.minelor.activity.AuthActivity;
import com.minelor.activity.BankCodeActivity;
import com.minelor.activity.CertificationActivity;
import com.minelor.activity.DownloadActivity;
import com.minelor.activity.MainActivity;
import com.minelor.activity.MinelorTaskActivity;
import com.minelor.activity.RecordActivity;
import com.minelor.activity.SettingActivity;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J30: the Mine tab shows the user and opens each row's screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The logged-in user's certification as the server's review left it (status 1 passed, 2 refused). */
    public static void certified(ServerRule server, boolean pass) throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        // Name and ID number are set before the review, which decides the status the Mine tab
        // shows.
        u.certName = "张三";
        u.certNumber = "11010519491231002X";
        server.server.review(Session.PHONE, pass, "照片不清晰");
    }

    /** Main screen, Mine tab, once the start's requests are answered. */
    public static MineFragment mineTab(ServerRule server) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        main.findViewById(R.id.tab_mine).performClick();
        server.settle();
        TTHApplication.currentMainTab = 0; // the app remembers the last tab; other tests start on home
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return (MineFragment) f;
        // null if the main screen holds no MineFragment.
        return null;
    }

    /** The screen a row of the Mine tab starts, as the app builds its Intent. */
    public static Intent openRow(ServerRule server, int row) {
        MineFragment mine = mineTab(server);
        mine.getView().findViewById(row).performClick();
        // null if the row starts nothing.
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }

    @Test
    public void showsPhoneBalanceAndBadgeAndEachRowOpensItsScreen() throws Exception {
        certified(server, true);
        // A balance of 12.5 shows as "12.5".
        server.user(Session.PHONE).balance = 12.5;
        MineFragment mine = mineTab(server);

        assertEquals(Session.PHONE, mine.phoneText.getText().toString());
        assertEquals("12.5", mine.priceText.getText().toString());
        assertEquals(View.VISIBLE, mine.certificationMark.getVisibility());
        assertEquals("已认证", mine.certificationText.getText().toString());
        // rows and screens line up by index; of these, only the task row sends type 1.
        int[] rows = {R.id.my_certification, R.id.my_bank, R.id.my_order, R.id.my_download, R.id.my_task, R.id.my_auth,
                R.id.my_about, R.id.setting, R.id.account, R.id.my_address};
        Class<?>[] screens = {CertificationActivity.class, BankCodeActivity.class, RecordActivity.class, DownloadActivity.class,
                MinelorTaskActivity.class, AuthActivity.class, AboutActivity.class, SettingActivity.class, AccountActivity.class, AddressActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.getView().findViewById(rows[i]).performClick();
            Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (rows[i] == R.id.my_task) assertEquals(1, next.getIntExtra("type", 0));
        }
    }

    @Test
    public void refusedCertificationShowsItsBadgeAndKeepsTheBankRowClosed() throws Exception {
        certified(server, false);
        MineFragment mine = mineTab(server);

        assertEquals(View.GONE, mine.certificationMark.getVisibility());
        assertEquals("认证未通过", mine.certificationText.getText().toString());
        // With the certification refused, the bank row only shows a toast and starts nothing.
        mine.bankLayout.performClick();
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mine.getActivity()).getNextStartedActivity());
    }
}

package com.minelor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.ui.MineFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J43: About shows the version check's answer and opens course, questions, feedback and the link. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Logs in, opens About through the Mine row, and settles so the version check has answered.
     */
    AboutActivity about() throws Exception {
        Session.loggedIn(server);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, MineFragmentTest.openRow(server, R.id.my_about)).setup().get();
        server.settle();
        return about;
    }

    @Test
    public void showsTheLatestVersionAndOpensEachRow() throws Exception {
        AboutActivity about = about();
        assertEquals("1.0", about.versionText.getText().toString());
        assertEquals("最新版本：1.0.1", about.myVersionText.getText().toString());

        int[] rows = {R.id.my_course, R.id.my_question, R.id.my_feedback, R.id.my_link};
        Class<?>[] screens = {YinDaoActivity.class, WebActivity.class, FeedBackActivity.class, WebActivity.class};
        // null where the screen is started without a url extra.
        String[] urls = {null, "http://www.homepage.example/question", null, "http://www.homepage.example/activity"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            // Each click must start exactly one activity. getNextStartedActivity takes it off the
            // queue.
            Intent next = shadowOf(about).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(urls[i], next.getStringExtra("url"));
        }
    }

    @Test
    public void versionRowOffersTheDownloadWhenOutdatedAndSaysLatestOtherwise() throws Exception {
        AboutActivity about = about();
        about.versionLayout.performClick();
        server.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本：1.0.1", shadowOf(dialog).getTitle().toString());
        // An outdated version gets the dialog and no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before the started intent is checked.
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://apk.service.example/huaping.apk", download.getDataString());

        // Setting the installed version to 1.0.1 makes a fresh About screen count itself as
        // current.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionName = "1.0.1";
        AboutActivity latest = Robolectric.buildActivity(AboutActivity.class).setup().get();
        server.settle();
        assertEquals("当前为最新版本", latest.myVersionText.getText().toString());
        latest.versionLayout.performClick();
        server.settle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the earlier one, which shows the up-to-date tap opened no new
        // dialog.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}

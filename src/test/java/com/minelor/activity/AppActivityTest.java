package com.minelor.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.minelor.Device;
import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.service.DownloadService;
import com.minelor.sql.Task;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: a task's app: details, the download button through its states, the open reported and the task finished. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    Application app = RuntimeEnvironment.getApplication();

    ActivityController<AppActivity> open(int taskId, int type) {
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class,
                new Intent(app, AppActivity.class).putExtra("task_id", taskId).putExtra("type", type)).setup();
        server.settle();
        return c;
    }

    static String button(AppActivity a) {
        return ((TextView) a.findViewById(R.id.btn_text)).getText().toString();
    }

    @Test
    public void downloadInstallAndOpenFinishesTheTask() throws Exception {
        Session.loggedIn(server);
        Device.network(ConnectivityManager.TYPE_WIFI);
        ActivityController<AppActivity> c = open(1, 0);
        AppActivity activity = c.get();
        assertEquals("天天消除", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("立即下载", button(activity));

        activity.downloadButton.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(Server.APK + "com.example.xiaochu.apk", start.getStringExtra("download_url"));
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        server.settle(() -> activity.downloadState == 3);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getAction().equals("com.minelor.download")
                && i.getIntExtra("task_id", 0) == 1 && i.getIntExtra("type", 0) == 2 && i.getIntExtra("progress", 0) == 100));
        File apk = new File(Environment.getExternalStorageDirectory() + "/pf/apps/" + activity.apkName);
        assertEquals("PK apk /com.example.xiaochu.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals("立即安装", button(activity));

        activity.downloadButton.performClick();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());

        Device.install("com.example.xiaochu", true);
        c.pause().resume();
        assertEquals("打开应用", button(activity));
        activity.downloadButton.performClick();
        assertEquals("com.example.xiaochu", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        server.settle();
        assertTrue(server.user(Session.PHONE).finished.contains(1));
        assertNull(TTHApplication.dbUtils.findFirst(Selector.from(Task.class).where("task_id", "=", 1)));
        service.destroy();
    }

    @Test
    public void pauseStopsTheDownloadAndContinueFinishesIt() throws Exception {
        Session.loggedIn(server);
        Device.network(ConnectivityManager.TYPE_WIFI);
        ActivityController<AppActivity> c = open(1, 0);
        AppActivity activity = c.get();
        ServiceController<DownloadService> service;
        synchronized (server.server) { // the server answers nothing while the test holds it
            activity.downloadButton.performClick();
            service = Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            ShadowLooper.idleMainLooper();
            for (int i = 0; server.server.inFlight() == 0 && i < 500; i++) Thread.sleep(10);
            activity.downloadButton.performClick();
            assertEquals("暂停中", button(activity));
            assertFalse(activity.downloadButton.isEnabled());
        }
        server.settle(() -> activity.downloadState == 4);
        c.pause().resume();
        assertEquals("继续下载", button(activity));

        activity.downloadButton.performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        server.settle(() -> activity.downloadState == 3);
        assertEquals("立即安装", button(activity));
        assertEquals(Integer.valueOf(3), DownloadService.instance.statusMap.get(1));
        service.destroy();
    }

    @Test
    public void noNetworkEmptyUrlAndMobileNetworkAreToldBeforeDownloading() throws Exception {
        Session.loggedIn(server);
        Device.network(-1);
        AppActivity activity = open(1, 0).get();
        activity.downloadButton.performClick();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        Device.network(ConnectivityManager.TYPE_WIFI);
        AppActivity unpublished = open(4, 0).get();
        unpublished.downloadButton.performClick();
        assertEquals("下载地址为空地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        Device.network(ConnectivityManager.TYPE_MOBILE);
        activity.downloadButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您目前处于非wifi网络下，是否继续下载？", ((TextView) dialog.getWindow().findViewById(R.id.content)).getText().toString());
        dialog.getWindow().findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());

        activity.downloadButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.ok).performClick();
        assertEquals(Server.APK + "com.example.xiaochu.apk", shadowOf(app).getNextStartedService().getStringExtra("download_url"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anAppThatCannotBeOpenedIsNotReportedAndAnExpiredTaskOffersNoDownload() throws Exception {
        Session.loggedIn(server);
        Device.install("com.example.xiaochu", false);
        AppActivity activity = open(1, 0).get();
        assertEquals("打开应用", button(activity));
        activity.downloadButton.performClick();
        server.settle();
        assertEquals("无法打开应用", ShadowToast.getTextOfLatestToast());
        assertFalse(server.server.requests.toString().contains("task/testing"));
        assertFalse(server.user(Session.PHONE).finished.contains(1));

        server.user(Session.PHONE).tasks.put(3, System.currentTimeMillis() / 1000 - 4 * 86400);
        assertEquals(View.GONE, open(3, 2).get().downloadButton.getVisibility());
    }
}

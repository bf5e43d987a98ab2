package com.minelor.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.minelor.Device;
import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.service.DownloadServiceApp;
import com.minelor.util.ConfigApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34: a recommended app from the lock screen's quick navigation: details, download, install, open. */
@RunWith(RobolectricTestRunner.class)
public class AppActivity2Test {
    @Rule
    public ServerRule server = new ServerRule();
    Application app = RuntimeEnvironment.getApplication();

    /** The server's first recommended app, kept from its config as after a login, tapped on the lock screen. */
    ActivityController<AppActivity2> fromLockScreen() {
        // The config is fetched while logged in, so the recommended apps are stored before the
        // lock screen is built.
        ConfigApi.fetchConfig(app);
        server.settle();
        LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class).setup().get();
        server.settle();
        // Index navigationItems.size() is the first entry after the fixed items, which is the
        // server's first recommended app.
        lock.openNavigationItem(lock.navigationItems.size());
        ActivityController<AppActivity2> c = Robolectric.buildActivity(AppActivity2.class, shadowOf(lock).getNextStartedActivity()).setup();
        server.settle();
        return c;
    }

    static String button(AppActivity2 a) {
        return ((TextView) a.findViewById(R.id.btn_text)).getText().toString();
    }

    @Test
    public void recommendedAppDownloadsInstallsAndOpens() throws Exception {
        Session.loggedIn(server);
        ActivityController<AppActivity2> c = fromLockScreen();
        AppActivity2 activity = c.get();
        assertEquals("手电筒", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("立即下载", button(activity));

        activity.downloadButton.performClick();
        // The service is started with flags 0 and start id 1.
        ServiceController<DownloadServiceApp> service = Robolectric.buildService(DownloadServiceApp.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // State 3 means downloaded; the service also broadcasts 100 percent for app id 101.
        server.settle(() -> activity.downloadState == 3);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getAction().equals("com.minelor.downloadapp")
                && i.getIntExtra("app_id", 0) == 101 && i.getIntExtra("progress", 0) == 100));
        assertEquals("立即安装", button(activity));
        activity.downloadButton.performClick();
        // A downloaded app opens the package installer by MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());

        Device.install("com.example.torch", true);
        // The install state is read again on resume, so pause and resume after installing.
        c.pause().resume();
        assertEquals("打开应用", button(activity));
        activity.downloadButton.performClick();
        assertEquals("com.example.torch", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        service.destroy();
    }

    @Test
    public void noNetworkAndAnAppThatCannotBeOpenedAreToldInAToast() throws Exception {
        Session.loggedIn(server);
        // Network type -1 means no active network.
        Device.network(-1);
        AppActivity2 activity = fromLockScreen().get();
        activity.downloadButton.performClick();
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        Device.install("com.example.torch", false);
        // The state is refreshed directly, without a resume, after installing an app that cannot
        // be launched.
        activity.refreshDownloadState();
        activity.downloadButton.performClick();
        assertEquals("无法打开应用", ShadowToast.getTextOfLatestToast());
    }
}

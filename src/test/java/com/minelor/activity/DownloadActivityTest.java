package com.minelor.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.Device;
import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.service.DownloadService;
import com.minelor.util.ParamEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: my downloads: installed apps open and finish their task, downloaded ones install, the rest are dropped. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    Application app = RuntimeEnvironment.getApplication();

    /** Takes tasks 1-3 on the server; task 2's app is downloaded by the service as a download row starts it. */
    Server.User taskTakenAndOneDownloaded() throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        for (int id = 1; id <= 3; id++) u.tasks.put(id, System.currentTimeMillis() / 1000);
        String url = Server.APK + "com.example.jizhang.apk";
        ServiceController<DownloadService> s = Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class)
                .putExtra("appfilename", ParamEncoder.hash(url) + ".apk").putExtra("download_url", url).putExtra("task_id", 2)).create().startCommand(0, 1);
        server.settle(() -> Integer.valueOf(3).equals(s.get().statusMap.get(2)));
        s.destroy();
        return u;
    }

    static View row(DownloadActivity activity, int list) {
        ListView l = activity.findViewById(list);
        return l.getAdapter().getView(0, null, l);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void installedOpensAndFinishesDownloadedInstallsOthersAreDropped() throws Exception {
        Server.User u = taskTakenAndOneDownloaded();
        Device.install("com.example.xiaochu", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        main.findViewById(R.id.tab_mine).performClick();
        server.settle();
        main.findViewById(R.id.my_download).performClick();
        TTHApplication.currentMainTab = 0; // the app remembers the last tab; other tests start on home
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        server.settle();
        assertEquals("未安装应用（1）", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals("已安装应用（1）", ((TextView) activity.findViewById(R.id.install_text)).getText().toString());
        assertFalse(u.tasks.containsKey(3));

        View downloaded = row(activity, R.id.list);
        assertEquals("记账本", text(downloaded, R.id.name));
        assertEquals("安装", text(downloaded, R.id.operation));
        downloaded.findViewById(R.id.operation).performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        // a stopped download (status 0) shown in the recycled row gets its own button, not the previous item's
        app.sendBroadcast(new Intent("com.minelor.download").putExtra("task_id", 2).putExtra("type", 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.list);
        assertEquals("重新下载", text(list.getAdapter().getView(0, downloaded, list), R.id.operation));

        View installed = row(activity, R.id.install_list);
        assertEquals("天天消除", text(installed, R.id.name));
        installed.findViewById(R.id.operation).performClick();
        assertEquals("com.example.xiaochu", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        server.settle();
        assertTrue(u.finished.contains(1));
    }

    @Test
    public void anInstalledAppThatCannotBeOpenedIsNotReported() throws Exception {
        Session.loggedIn(server);
        server.user(Session.PHONE).tasks.put(1, System.currentTimeMillis() / 1000);
        Device.install("com.example.xiaochu", false);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        server.settle();
        row(activity, R.id.install_list).findViewById(R.id.operation).performClick();
        server.settle();
        assertEquals("无法打开应用", ShadowToast.getTextOfLatestToast());
        assertFalse(server.server.requests.toString().contains("task/testing"));
    }
}

package com.minelor.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.service.DownloadService;
import com.minelor.util.ParamEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: a task's app: details, the download button through its states, the open reported and the task finished. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadInstallAndOpenFinishesTheTask() throws Exception {
        Session.loggedIn(server);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class, new Intent(app, AppActivity.class).putExtra("task_id", 1)).setup();
        AppActivity activity = c.get();
        server.settle();
        TextView button = activity.findViewById(R.id.btn_text);
        System.out.println("TITLE " + ((TextView) activity.findViewById(R.id.title)).getText() + " BTN " + button.getText());
        activity.findViewById(R.id.btn).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " BTN " + button.getText());
        Intent start = shadowOf(app).getNextStartedService();
        System.out.println("SERVICE " + start + " " + start.getExtras());
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        server.settle(() -> Integer.valueOf(3).equals(service.statusMap.get(1)));
        server.settle();
        for (Intent i : shadowOf(app).getBroadcastIntents()) System.out.println("BC " + i + " " + i.getExtras());
        File apk = new File(Environment.getExternalStorageDirectory() + "/pf/apps/" + ParamEncoder.hash(Server_APK) + ".apk");
        System.out.println("FILE " + apk + " " + apk.exists() + " BTN " + button.getText());
        activity.findViewById(R.id.btn).performClick();
        System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity());
        install("com.example.xiaochu");
        c.pause().resume();
        System.out.println("BTN " + button.getText());
        activity.findViewById(R.id.btn).performClick();
        System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity() + " TOAST " + ShadowToast.getTextOfLatestToast());
        server.settle();
        System.out.println("FIN " + server.user(Session.PHONE).finished + " " + server.user(Session.PHONE).balance + " " + server.server.requests);
        service.onDestroy();
    }

    static final String Server_APK = "http://apk.service.example/com.example.xiaochu.apk";

    void install(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }
}

package com.minelor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.sql.LockNavigation;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J51: edit the lock screen's quick navigation, opened from the lock screen's "+" circle. */
@RunWith(RobolectricTestRunner.class)
public class NavAddActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void loggedIn() throws Exception {
        Session.loggedIn(server);
        TTHApplication.menuFastEnabled = true;
    }

    /** Installs an app the launcher can start. */
    static void install(String pkg, String label) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    NavAddActivity fromLockScreen() {
        LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class).setup().get();
        server.settle();
        LockActivity2Test.touch(lock.getWindow().getDecorView(), 60, 300, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        LockActivity2Test.pick(lock.circleLayout, lock.circleLayout.getChildCount() - 1);
        NavAddActivity nav = Robolectric.buildActivity(NavAddActivity.class, shadowOf(lock).getNextStartedActivity()).setup().get();
        server.settle();
        return nav;
    }

    static View row(android.support.v4.app.Fragment tab, int list, int index) {
        AdapterView<?> rows = (AdapterView<?>) tab.getView().findViewById(list);
        return rows.getAdapter().getView(index, null, rows);
    }

    static List<LockNavigation> saved() throws Exception {
        return TTHApplication.dbUtils.findAll(LockNavigation.class);
    }

    @Test
    public void hotSiteAddedHereShowsOnTheLockScreen() throws Exception {
        NavAddActivity nav = fromLockScreen();
        View baidu = row(nav.fragmentTwo, R.id.grid, 0);
        assertEquals("百度", ((TextView) baidu.findViewById(R.id.text)).getText().toString());
        baidu.findViewById(R.id.add).performClick();
        assertEquals(1, nav.dragAdapter.getCount());
        TextView added = (TextView) row(nav.fragmentTwo, R.id.grid, 0).findViewById(R.id.add);
        assertEquals("已添加", added.getText().toString());
        assertFalse(added.isEnabled());

        LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class).setup().get();
        LockActivity2Test.touch(lock.getWindow().getDecorView(), 60, 300, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        LockActivity2Test.pick(lock.circleLayout, 0);
        assertEquals("http://www.baidu.com", shadowOf(lock).getNextStartedActivity().getStringExtra("url"));
        server.settle();

        // the hot sites' logged-out reply arrives after the screen is closed
        TTHApplication.userKey = "stale";
        synchronized (server.server) {
            Robolectric.buildActivity(NavAddActivity.class).setup().pause().stop().destroy();
        }
        server.settle();
    }

    @Test
    public void aDuplicateAppAndTheEleventhItemAreRefused() throws Exception {
        install("com.tencent.mm", "微信");
        install("com.tencent.mobileqq", "QQ");
        for (int i = 1; i <= 7; i++) TTHApplication.dbUtils.save(new LockNavigation("站点" + i, "", 1, "http://site" + i + ".example"));
        NavAddActivity nav = fromLockScreen();
        AdapterView<?> apps = (AdapterView<?>) nav.fragmentOne.getView().findViewById(R.id.list);
        for (int i = 0; i < apps.getCount(); i++) {
            View app = apps.getAdapter().getView(i, null, apps);
            if (((TextView) app.findViewById(R.id.text)).getText().toString().equals("微信")) app.findViewById(R.id.add).performClick();
        }
        assertEquals(8, nav.dragAdapter.getCount());

        nav.grid.getAdapter().getView(0, null, nav.grid).performClick();
        AlertDialog batch = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, batch.getListView().getCount());
        batch.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已添加过", ShadowToast.getTextOfLatestToast());
        assertEquals(9, saved().size());

        View other = nav.fragments.get(2).getView();
        ((EditText) other.findViewById(R.id.url)).setText("http://my.example");
        ((EditText) other.findViewById(R.id.url_name)).setText("我的");
        other.findViewById(R.id.add).performClick();
        assertEquals(10, saved().size());
        other.findViewById(R.id.add).performClick();
        assertEquals("最多添加10个哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(10, saved().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked files for real, so a file that is no picture gives none
    public void customSiteTakesACroppedIconAndNeedsItsAddressAndName() throws Exception {
        NavAddActivity nav = fromLockScreen();
        View other = nav.fragments.get(2).getView();
        other.findViewById(R.id.add).performClick();
        assertEquals("请填写网址", ShadowToast.getTextOfLatestToast());
        ((EditText) other.findViewById(R.id.url)).setText("http://my.example");
        other.findViewById(R.id.add).performClick();
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());

        other.findViewById(R.id.pic_select).performClick();
        Intent pick = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(nav).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(nav.getCacheDir(), "none.png"))));
        assertTrue(Robolectric.buildActivity(OnlyCropActivity.class, shadowOf(nav).getNextStartedActivity()).setup().get().isFinishing());
        File picture = new File(nav.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri media = Uri.parse("content://media/external/images/media/8"); // a gallery row with no file path: only its stream is served
        shadowOf(nav.getContentResolver()).registerInputStream(media, new FileInputStream(picture));
        shadowOf(nav).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(media));
        assertTrue(new File(shadowOf(nav).getNextStartedActivity().getStringExtra("icon")).isFile());
        shadowOf(nav).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(nav).getNextStartedActivity();
        assertEquals(picture.getPath(), crop.getStringExtra("icon"));
        OnlyCropActivity cropper = Robolectric.buildActivity(OnlyCropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.save).performClick();
        Intent cropped = shadowOf(cropper).getResultIntent();
        assertTrue(new File(cropped.getStringExtra("path")).isFile());
        shadowOf(nav).receiveResult(crop, Activity.RESULT_OK, cropped);
        assertEquals(crop.getStringExtra("lable"), ((TextView) other.findViewById(R.id.pic_select)).getText().toString());

        ((EditText) other.findViewById(R.id.url_name)).setText("我的");
        other.findViewById(R.id.add).performClick();
        LockNavigation site = saved().get(0);
        assertEquals(2, site.getType());
        assertEquals("http://my.example", site.getContent());
        assertEquals(cropped.getStringExtra("path"), site.getIcon());
    }

    @Test
    public void deleteAsksFirstAndTheNewOrderIsKept() throws Exception {
        TTHApplication.dbUtils.save(new LockNavigation("百度", "", 1, "http://www.baidu.com"));
        TTHApplication.dbUtils.save(new LockNavigation("新浪", "", 1, "http://www.sina.com.cn"));
        NavAddActivity nav = fromLockScreen();
        View other = nav.fragments.get(2).getView();
        ((EditText) other.findViewById(R.id.url)).setText("http://my.example");
        ((EditText) other.findViewById(R.id.url_name)).setText("我的");
        other.findViewById(R.id.add).performClick();
        ShadowLooper.idleMainLooper();

        nav.dragGrid.performItemClick(nav.dragGrid.getChildAt(2), 2, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, saved().size());
        nav.dragGrid.performItemClick(nav.dragGrid.getChildAt(2), 2, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, nav.dragAdapter.getCount());
        assertEquals(2, saved().size());

        ShadowLooper.idleMainLooper();
        Rect first = new Rect(), second = new Rect();
        nav.dragGrid.getChildAt(0).getHitRect(first);
        nav.dragGrid.getChildAt(1).getHitRect(second);
        long down = SystemClock.uptimeMillis();
        nav.dragGrid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, first.centerX(), first.centerY(), 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        nav.dragGrid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, second.centerX(), second.centerY(), 0));
        nav.dragGrid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, second.centerX(), second.centerY(), 0));
        assertEquals("新浪", saved().get(0).getLable());
        assertEquals("百度", saved().get(1).getLable());
    }
}

package com.minelor.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.ui.MineFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45: the web page's JS bridge: image upload through the crop screen, copy, the navigation calls and share. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    WebActivity web;
    WebJsBridge bridge;

    void openLink() throws Exception {
        Session.loggedIn(server);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, MineFragmentTest.openRow(server, R.id.my_about)).setup().get();
        about.findViewById(R.id.my_link).performClick();
        web = Robolectric.buildActivity(WebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        server.settle();
        bridge = (WebJsBridge) shadowOf(web.webView).getJavascriptInterface("android");
    }

    /** Calls the bridge as the page does, from the WebView's own thread, then runs what it handed to the main thread. */
    static void fromPage(Runnable call) throws Exception {
        Thread bridgeThread = new Thread(call);
        bridgeThread.start();
        bridgeThread.join();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void uploadedImageGoesBackToThePage() throws Exception {
        openLink();
        assertEquals("http://www.homepage.example/activity", shadowOf(web.webView).getLastLoadedUrl());
        fromPage(bridge::uploadImg);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picture = new File(web.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri media = Uri.parse("content://media/external/images/media/10"); // a gallery row with no file path: only its stream is served
        shadowOf(web.getContentResolver()).registerInputStream(media, new FileInputStream(picture));
        shadowOf(web).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(media));
        assertTrue(new File(shadowOf(web).getNextStartedActivityForResult().intent.getStringExtra("icon")).isFile());
        shadowOf(web).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult cropIntent = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(picture.getPath(), cropIntent.intent.getStringExtra("icon"));

        Crop2Activity crop = Robolectric.buildActivity(Crop2Activity.class, cropIntent.intent).setup().get();
        crop.saveButton.performClick();
        server.settle();
        assertEquals("正在上传图片...", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
        String url = shadowOf(crop).getResultIntent().getStringExtra("url");
        assertTrue(url.startsWith("http://img.service.example/upload/"));
        shadowOf(web).receiveResult(cropIntent.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals("javascript:dofileuploadend('" + url + "')", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void copyEachNavigationCallAndShareReachTheirTargets() throws Exception {
        openLink();
        fromPage(() -> bridge.copy("ABC123"));
        assertEquals("ABC123", ((ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        Runnable[] calls = {bridge::account, bridge::task, bridge::auth, bridge::course, bridge::profitDetails,
                bridge::index, bridge::profit, bridge::exchange, bridge::invite};
        Class<?>[] screens = {AccountActivity.class, MinelorTaskActivity.class, AuthActivity.class, YinDaoActivity.class,
                ProfitDetailsActivity.class, MainActivity.class, MainActivity.class, MainActivity.class, InviteActivity.class};
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            assertEquals(screens[i].getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
            if (i >= 5 && i < 8) assertEquals(i - 5, TTHApplication.currentMainTab);
            assertEquals(i >= 5, web.isFinishing());
        }
        TTHApplication.currentMainTab = 0;

        fromPage(() -> bridge.share("分享标题", "分享内容", "http://www.homepage.example/activity", 2, ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.settle();
        assertEquals(1, server.user(Session.PHONE).shares);
        assertTrue(server.server.requests.contains("GET www.service.example/share " + Session.PHONE + "|" + TTHApplication.userKey + "|2"));
    }
}

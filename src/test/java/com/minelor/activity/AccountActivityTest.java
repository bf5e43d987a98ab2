package com.minelor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: the profile screen reached from Mine: name, sex, birthday wheels, avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    AccountActivity account;

    @Before
    public void openFromMine() throws Exception {
        Session.loggedIn(server);
        account = Robolectric.buildActivity(AccountActivity.class, MineFragmentTest.openRow(server, R.id.account)).setup().get();
    }

    @Test
    public void changedNameAndSexReachTheServerAndTheScreen() {
        assertEquals("未填写", account.usernameText.getText().toString());
        account.usernameLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText("李四");
        dialog.findViewById(R.id.ok).performClick();
        server.settle();
        assertEquals("李四", server.user(Session.PHONE).name);
        assertEquals("李四", account.usernameText.getText().toString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        account.sexLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // the ticked sex as it stands
        server.settle();
        assertEquals("woman", server.user(Session.PHONE).sex);
        assertEquals("女", account.sexText.getText().toString());

        account.sexLayout.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.man).performClick();
        dialog.findViewById(R.id.ok).performClick();
        server.settle();
        assertEquals("man", server.user(Session.PHONE).sex);
        assertEquals("男", account.sexText.getText().toString());
    }

    @Test
    public void birthdayWheelsStopAtTodayAndSaveTheChosenDate() {
        assertEquals("0.1", account.birthdayText.getText().toString());
        account.birthdayLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) dialog.findViewById(R.id.year), month = (WheelView) dialog.findViewById(R.id.month),
                day = (WheelView) dialog.findViewById(R.id.day);
        assertEquals(1980, account.yearAdapter.getItemValue(year.getCurrentItem()));
        assertEquals(101, account.yearAdapter.getItemCount());

        year.setCurrentItem(100);
        month.setCurrentItem(account.currentMonth() - 1);
        assertEquals(account.currentMonth(), account.monthAdapter.getItemCount());
        assertEquals(account.currentDay(), account.dayAdapter.getItemCount());

        year.setCurrentItem(2016 - account.currentYear() + 100);
        month.setCurrentItem(1);
        assertEquals(12, account.monthAdapter.getItemCount());
        assertEquals(29, account.dayAdapter.getItemCount());
        day.setCurrentItem(28);
        dialog.findViewById(R.id.ok).performClick();
        server.settle();
        assertEquals("2016-02-29", server.user(Session.PHONE).birthday);
        assertEquals("2016-02-29", account.birthdayText.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked files for real, so a file that is no picture gives none
    public void avatarFromTheDefaultIconsOrFromTheGalleryThroughTheCropScreen() throws Exception {
        account.iconLayout.performClick();
        server.settle();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid);
        assertEquals(4, grid.getAdapter().getCount());
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.icon).performClick();
        server.settle();
        assertEquals("http://img.service.example/avatar3.png", server.user(Session.PHONE).icon);
        assertEquals("头像已更换", ShadowToast.getTextOfLatestToast());

        account.iconLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(account).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(account.getCacheDir(), "none.jpg"))));
        assertTrue(Robolectric.buildActivity(CropActivity.class, shadowOf(account).getNextStartedActivity()).setup().get().isFinishing());
        File picture = new File(account.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri media = Uri.parse("content://media/external/images/media/7"); // a gallery row with no file path: only its stream is served
        shadowOf(account.getContentResolver()).registerInputStream(media, new FileInputStream(picture));
        shadowOf(account).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(media));
        assertTrue(new File(shadowOf(account).getNextStartedActivity().getStringExtra("icon")).isFile());
        shadowOf(account).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        crop.saveButton.performClick();
        server.settle();
        assertTrue(server.user(Session.PHONE).icon.startsWith("http://img.service.example/upload/"));
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void emptyNameAndMissingCardAreRefused() {
        account.usernameLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText("  ");
        dialog.findViewById(R.id.ok).performClick();
        server.settle();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", server.user(Session.PHONE).name);

        account.iconLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        assertEquals("请确认已经插入SD卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account).getNextStartedActivity());
    }
}

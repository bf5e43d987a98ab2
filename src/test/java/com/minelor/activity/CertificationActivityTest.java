package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.ui.CertificationFragment;
import com.minelor.ui.CertificationFragment2;
import com.minelor.ui.CertificationFragment3;
import com.minelor.ui.MineFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: real-name certification reached from Mine: the form and its checks, the ID picture, the review states. */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    CertificationActivity open() {
        CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class,
                MineFragmentTest.openRow(server, R.id.my_certification)).setup().get();
        server.settle();
        return activity;
    }

    static Fragment shown(CertificationActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown = f;
        return shown;
    }

    static String commit(CertificationActivity activity, String name, String number) {
        View form = shown(activity).getView();
        ((EditText) form.findViewById(R.id.id_name)).setText(name);
        ((EditText) form.findViewById(R.id.id_number)).setText(number);
        form.findViewById(R.id.commit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void validCertificationWithItsPictureGoesUnderReview() throws Exception {
        Session.loggedIn(server);
        CertificationActivity activity = open();
        shown(activity).getView().findViewById(R.id.id_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), "id.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri media = Uri.parse("content://media/external/images/media/9"); // a gallery row with no file path: only its stream is served
        shadowOf(activity.getContentResolver()).registerInputStream(media, new FileInputStream(picture));
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(media));
        assertTrue(new File(shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("icon")).isFile());
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        CertificationCropActivity cropper = Robolectric.buildActivity(CertificationCropActivity.class, crop.intent).setup().get();
        cropper.saveButton.performClick();
        assertTrue(cropper.isFinishing());
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        commit(activity, "张三", "11010519491231002x");
        server.settle();
        assertEquals("已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.user(Session.PHONE).certStatus);
        assertEquals("张三", server.user(Session.PHONE).certName);
        assertTrue(server.user(Session.PHONE).certImg.startsWith("http://img.service.example/upload/"));
        assertTrue(shown(activity) instanceof CertificationFragment2);
        assertEquals("张*", ((TextView) shown(activity).getView().findViewById(R.id.id_name)).getText().toString());
        assertEquals(Collections.emptyList(), Session.loggedCredentials());
    }

    @Test
    public void formRefusesEmptyShortAndInvalidEntriesAndAMissingPicture() throws Exception {
        Session.loggedIn(server);
        CertificationActivity activity = open();
        assertEquals("姓名不能为空", commit(activity, "", "11010519491231002X"));
        assertEquals("身份证号不能为空", commit(activity, "张三", ""));
        assertEquals("姓名不能少于两个字", commit(activity, "张", "11010519491231002X"));
        assertEquals("身份证号码应为18位", commit(activity, "张三", "110105194912310"));
        assertEquals("身份证号码中的出生日期无效", commit(activity, "张三", "110105194913310021"));
        assertEquals("身份证号码校验位不正确", commit(activity, "张三", "110105194912310021"));
        assertEquals("身份证照片不能为空", commit(activity, "张三", "11010519491231002X"));
        server.settle();
        assertEquals(-1, server.user(Session.PHONE).certStatus);
    }

    @Test
    public void refusedCertificationShowsTheReasonAndAsksToReenterMaskedFields() throws Exception {
        MineFragmentTest.certified(server, false);
        CertificationActivity activity = open();
        View form = shown(activity).getView();
        assertTrue(shown(activity) instanceof CertificationFragment);
        assertEquals("照片不清晰", ((TextView) form.findViewById(R.id.reason)).getText().toString());
        EditText name = (EditText) form.findViewById(R.id.id_name), number = (EditText) form.findViewById(R.id.id_number);
        assertEquals("张*", name.getText().toString());
        assertEquals("1101**********002X", number.getText().toString());

        form.findViewById(R.id.commit).performClick();
        assertEquals("请重新输入姓名", ShadowToast.getTextOfLatestToast());
        name.requestFocus();
        assertEquals("", name.getText().toString());
        name.setText("张三");
        form.findViewById(R.id.commit).performClick();
        assertEquals("请重新输入身份证号", ShadowToast.getTextOfLatestToast());
        number.requestFocus();
        number.setText("11010519491231002X");
        form.findViewById(R.id.commit).performClick();
        assertEquals("请重新选择身份证照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passedCertificationShowsTheCertifiedScreenAndTellsTheOthers() throws Exception {
        MineFragmentTest.certified(server, true);
        Intent intent = MineFragmentTest.openRow(server, R.id.my_certification);
        TTHApplication.certificate = null;
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
        server.settle();
        assertTrue(shown(activity) instanceof CertificationFragment3);
        assertEquals("1101**********002X", ((TextView) shown(activity).getView().findViewById(R.id.id_number)).getText().toString());
        assertEquals(1, TTHApplication.certificate.getStatus());
        boolean told = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) told |= "com.minelor.certificate".equals(i.getAction());
        assertTrue(told);
        assertFalse(activity.loadingView.isShown());
    }
}

package com.minelor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minelor.app.TTHApplication;
import com.minelor.server.Server;
import com.minelor.util.PrefsUtil;
import com.minelor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part and no more. It starts the server stand-in, points the proxy at it,
 * launches the manifest's launcher activity as Android would, lets the main looper and the clock run,
 * follows each activity the app starts, and writes every screen it reaches as text and PNG under
 * target/start/. Run it with: mvn -B test -Dtest=AppStart
 * With -Dstart.phone=13800000000 the device is one where that user has used the app before: the server
 * knows the user (password 123456), the app keeps its user key and has shown its guide pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * A relative path, so it resolves against the JVM's working directory.
     */
    final File out = new File("target/start");
    /**
     * Counts the screens written so far; also stops the walk after ten activities.
     */
    int screens;
    /**
     * The last dialog written, so a dialog that stays open is not written again with every later
     * screen.
     */
    Dialog lastDialog;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        String phone = System.getProperty("start.phone", "");
        if (!phone.isEmpty()) {
            TTHApplication.phone = phone;
            TTHApplication.userKey = server.login(phone, Server.sentPassword("123456"));
            TTHApplication.saveUserKey(TTHApplication.userKey);
            // The "start" preference marks the guide pages as already shown.
            PrefsUtil.put(RuntimeEnvironment.getApplication(), "start", true);
        }
        // The launcher intent is read from the manifest, so the walk begins wherever the manifest
        // says.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        while (activity != null && screens < 10) {
            // Settling on both sides of the idle lets replies to requests made during the idle
            // arrive too.
            server.settle();
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            server.settle();
            write(activity);
            // Uses the count write has just raised, so "01-dialog" sits beside "01-" plus the
            // activity's name.
            writeDialog(String.format("%02d-dialog", screens));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Stops when nothing was started, or when the intent is implicit and has no component.
            if (next == null || next.getComponent() == null) break;
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    void write(Activity activity) throws Exception {
        write(String.format("%02d-%s", ++screens, activity.getClass().getSimpleName()), activity.getWindow().getDecorView());
    }

    void write(String name, View root) throws Exception {
        try (PrintWriter text = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            dump(root, "", text);
        }
        // A view that has not been laid out has zero size; 480x800 is used in that case.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        // Exact measure and layout make the drawing match the chosen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen " + name + " written to " + out);
    }

    void writeDialog(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
            lastDialog = dialog;
            write(name, dialog.getWindow().getDecorView());
        }
    }

    static void dump(View view, String indent, PrintWriter text) {
        // Skips hidden and gone views together with their whole subtrees.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // An id with no resource entry throws, and the view is printed without a name.
            if (view.getId() > 0) id = "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
        }
        String content = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        text.println(indent + view.getClass().getSimpleName() + id + content);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ", text);
    }
}

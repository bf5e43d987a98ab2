/*
 * Turns a list of package names into a checklist dialog on NavAddActivity. Installed packages
 * become LockNavigation entries with a label and encoded icon, and every row starts checked. OK
 * feeds each checked entry to NavAddTypeZeroListener.onNavigate in list order. labels, checked and
 * navs are indexed alike, and the multi-choice listener keeps checked in step with the boxes.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.minelor.huaping.R;
import com.minelor.sql.LockNavigation;
import com.minelor.util.ImageUtil;
import com.minelor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量添加：列出已安装的热门应用，勾选的逐个加入导航（上限、重复由 NavAddTypeZeroListener 把关）
 */
class NavAddAllDialog {
    private static NavAddAllDialog instance;

    /**
     * Created on first call and then reused; all dialog state lives in showDialog's locals, so the
     * instance carries nothing between calls.
     */
    static NavAddAllDialog getInstance() {
        if (instance == null) {
            instance = new NavAddAllDialog();
        }
        return instance;
    }

    void showDialog(ViewGroup parent, List<String> packages) {
        // The parent view must belong to a NavAddActivity; any other context makes this cast throw
        // ClassCastException.
        final NavAddActivity activity = (NavAddActivity) parent.getContext();
        PackageManager pm = activity.getPackageManager();
        final List<LockNavigation> navs = new ArrayList<LockNavigation>();
        for (String pkg : packages) {
            try {
                // Packages that are not installed throw NameNotFoundException and are skipped.
                // Example: with ten names and four installed, the dialog lists four rows.
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                navs.add(new LockNavigation(info.loadLabel(pm).toString(), ImageUtil.encode(info.loadIcon(pm)), 0, pkg));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // When nothing is installed, only a toast appears and no dialog opens.
        if (navs.isEmpty()) {
            ToastUtil.show(activity.getApplicationContext(), "没有可添加的热门应用");
            return;
        }
        String[] labels = new String[navs.size()];
        final boolean[] checked = new boolean[navs.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = navs.get(i).getLable();
            checked[i] = true;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.nav_add_batch)
                .setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Only the array changes here; nothing is added until OK is pressed.
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // One adder handles the whole batch. Example: with four rows and the
                        // second unchecked, entries 0, 2 and 3 are added.
                        NavAddTypeZeroListener adder = new NavAddTypeZeroListener(activity);
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                adder.onNavigate(navs.get(i));
                            }
                        }
                    }
                }).show();
    }
}

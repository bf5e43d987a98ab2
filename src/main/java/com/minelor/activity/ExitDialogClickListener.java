package com.minelor.activity;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

import java.io.File;

/** setting5: confirm, then clear the image cache (/pf/img/) with SettingActivity.deleteRecursively */
class ExitDialogClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ExitDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dlg_exit);
        ((TextView) window.findViewById(R.id.title)).setText("清除缓存");
        ((TextView) window.findViewById(R.id.content)).setText("确认清除缓存吗？");
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        window.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/pf/img/"));
                dialog.dismiss();
                ToastUtil.show(activity.getApplicationContext(), "清除成功");
            }
        });
    }
}

/*
 * Form for adding a custom URL entry with a name and an optional cropped icon. Picking a picture
 * takes two activity results. Request code 1 delivers an image URI, which is resolved to a file
 * path and sent to OnlyCropActivity with request code 3. Code 3 returns the cropped file's path
 * and name, which are stored in iconPath and displayed. The add button validates the fields and
 * passes a LockNavigation to the callback, which defaults to a no-op if none was set before the
 * view was created.
 */
package com.minelor.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.activity.OnlyCropActivity;
import com.minelor.callback.NavigationCallback;
import com.minelor.huaping.R;
import com.minelor.util.BitmapUtil;
import com.minelor.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OtherUrlFragment extends Fragment{
    @ViewInject(R.id.url)
    EditText urlEdit;
    @ViewInject(R.id.url_name)
    EditText nameEdit;
    @ViewInject(R.id.pic)
    ImageView picView;
    @ViewInject(R.id.pic_select)
    TextView selectPicView;
    @ViewInject(R.id.add)
    Button addButton;
    NavigationCallback callback;
    /**
     * Path of the cropped icon; it keeps its initial value until a crop result arrives, and
     * AddUrlClickListener passes it into the LockNavigation.
     */
    String iconPath="";
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.other_url,container,false);
        // Adjust-pan keeps the focused field visible above the soft keyboard without resizing the
        // layout.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ViewUtils.inject(this, view);
        initCallback();
        bindListeners();
        return view;
    }

    private void bindListeners() {
        addButton.setOnClickListener(new AddUrlClickListener(this));
        selectPicView.setOnClickListener(new PickPictureClickListener(this));
    }

    private void initCallback() {
        // Only fills in a default, so a callback set through setCallback before onCreateView is
        // kept.
        if (callback == null) {
            callback = new EmptyLockCallback(this);
        }
    }

    public void setCallback(NavigationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("onActivityResult");
        if (requestCode == 1) {
            if (resultCode == this.getActivity().RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The URI's own path is only a starting value; the MediaStore DATA column
                    // replaces it when the query succeeds.
                    String path=uri.getPath();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    // Any exception from the query, including a NullPointerException from a null
                    // cursor, falls back to BitmapUtil.pickedPath for the path.
                    try {
                        Cursor cursor = this.getActivity().getContentResolver().query(uri, projection, null, null, null);
                        cursor.moveToFirst();
                        int column_index = cursor.getColumnIndex(projection[0]);
                        path=cursor.getString(column_index);
                        cursor.close();
                    }catch (Exception e){
                        path = BitmapUtil.pickedPath(this.getActivity(), uri);
                    }
                    Intent intent = new Intent(this.getActivity(), OnlyCropActivity.class);
                    // The label is the current time as a 14-digit timestamp running from year down
                    // to seconds.
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
                    intent.putExtra("lable", simpleDateFormat.format(new Date(System.currentTimeMillis())).toString());
                    intent.putExtra("icon", path);
                    Logger.log("startActivityForResult");
                    // Request code 3 routes the crop result to the second branch below.
                    this.startActivityForResult(intent, 3);
                }
            }
        }
        if (requestCode == 3) {
            if (resultCode == this.getActivity().RESULT_OK) {
                // Relies on the crop activity returning extras that hold both a path and a name.
                iconPath=data.getExtras().getString("path");
                selectPicView.setText(data.getExtras().getString("name"));
                picView.setImageBitmap(BitmapUtil.loadBitmap(iconPath));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are paired across onResume and onPause for analytics page
        // tracking.
        com.umeng.analytics.MobclickAgent.onPageStart("OtherUrl");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("OtherUrl");
    }
}

/*
 * Displays a completed certification: it reads the CertificateInfo that CertificationCallback
 * placed in its arguments under "info" and fills a name label, an ID number label and a picture.
 * The views are bound by xUtils annotation injection in onCreateView, so loadInfo must run after
 * ViewUtils.inject or the fields are still null.
 */
package com.minelor.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.minelor.model.CertificateInfo;

/**
 * 认证成功的展示
 */
public class CertificationFragment2 extends Fragment
{

    @ViewInject(R.id.id_name)
    TextView nameView;
    @ViewInject(R.id.id_number)
    TextView numberView;
    @ViewInject(R.id.id_picture)
    ImageView pictureView;
    private DisplayImageOptions imageOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.certification_second,container,false);
        ViewUtils.inject(this, view);
        loadInfo();
        return view;
    }

    private void loadInfo()
    {
        Bundle b = getArguments();
        CertificateInfo info = (CertificateInfo)b.getSerializable("info");
        // RGB_565 stores two bytes per pixel instead of four for ARGB_8888 and drops transparency;
        // caching in memory and on disk avoids refetching the picture when the view is rebuilt.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        if(info != null)
            showInfo(info);

    }

    private void showInfo(CertificateInfo info)
    {
        // Each field is set only when present, so a missing value leaves the layout's default
        // content in place.
        if(info.getName() != null)
            nameView.setText(info.getName());
        if(info.getIdNumber() != null)
            numberView.setText(info.getIdNumber());
        if(info.getPictureUrl() != null)
            ImageLoader.getInstance().displayImage(info.getPictureUrl(), pictureView, imageOptions);
    }
}

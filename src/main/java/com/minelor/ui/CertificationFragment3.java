/*
 * Shows a certification record passed in through the fragment arguments. After the views are
 * inflated and injected, initData reads the serialized CertificateInfo stored under "info" and
 * passes it to bindCertification. That method puts the name and ID number into text views and
 * hands the picture URL to the shared ImageLoader.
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;
import com.minelor.model.CertificateInfo;

/**
 * 认证材料Fragment
 */
public class CertificationFragment3 extends Fragment {

    @ViewInject(R.id.id_number)
    TextView numberView;

    @ViewInject(R.id.id_name)
    TextView nameView;

    @ViewInject(R.id.id_picture)
    ImageView pictureView;

    private DisplayImageOptions displayOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View cView = inflater.inflate(R.layout.certification_third, container, false);
        // Injection must come before initData, because binding writes to the annotated views and
        // they stay null until injected.
        ViewUtils.inject(this, cView);
        initData();
        return cView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        CertificateInfo certificate = (CertificateInfo)bundle.getSerializable("info");

        // These options are built before binding because bindCertification passes them to the
        // loader. RGB_565 stores 2 bytes per pixel instead of 4, and the memory and disk caches
        // avoid fetching the picture again when the view is recreated.
        displayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // When there is no "info" object, the views keep their layout text and no image load
        // starts.
        if (certificate != null) {
            bindCertification(certificate);
        }
    }

    private void bindCertification(CertificateInfo certificate) {
        // Each field is set only when it is non-null, so a missing value leaves the layout's
        // default in place.
        if (certificate.getName() != null) {
            nameView.setText(certificate.getName());
        }
        if (certificate.getIdNumber() != null) {
            numberView.setText(certificate.getIdNumber());
        }
        if (certificate.getPictureUrl() != null) {
            ImageLoader.getInstance().displayImage(certificate.getPictureUrl(), pictureView, displayOptions);
        }
    }
}

/*
 * Shows the last welcome page from the welcome3 layout and wires its enter image to
 * EnterClickListener, which leaves the welcome flow.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;

public class WelcomeThirdFragment extends Fragment
{


    @ViewInject(R.id.enter)
    ImageView enterButton;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.welcome3,container,false);
        ViewUtils.inject(this, view);
        // Attached after ViewUtils.inject, since enterButton is null until injection binds it to
        // R.id.enter.
        enterButton.setOnClickListener(new EnterClickListener(this));
        return view;
    }
}

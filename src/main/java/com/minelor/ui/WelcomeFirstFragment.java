/*
 * Shows the first welcome page by inflating the welcome1 layout without attaching it, since the
 * fragment framework adds the returned view itself, and runs xUtils view injection on it.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.minelor.huaping.R;

public class WelcomeFirstFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.welcome1,container,false);
        ViewUtils.inject(this, view);
        return view;
    }
}

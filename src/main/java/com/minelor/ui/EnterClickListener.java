/*
 * Handles the enter button of the last welcome page: it records that the intro has been seen,
 * opens the main screen when a user key is stored or the login screen otherwise, then finishes the
 * welcome activity.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.LoginActivity;
import com.minelor.activity.MainActivity;
import com.minelor.app.TTHApplication;
import com.minelor.util.PrefsUtil;

class EnterClickListener implements View.OnClickListener
{
    final WelcomeThirdFragment fragment;

    EnterClickListener(WelcomeThirdFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Written before navigating, so the "start" flag is stored even though the activity
        // finishes right after.
        PrefsUtil.put(fragment.getActivity(), "start", true);
        if (!TTHApplication.userKey.equals("")) {
            Intent i = new Intent(fragment.getActivity(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fragment.startActivity(i);
        } else {
            Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fragment.startActivity(i);
        }
        fragment.getActivity().finish();
    }
}

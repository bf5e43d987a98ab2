package com.minelor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.minelor.huaping.R;
import com.minelor.sql.Phone;

/**
 * 选择账户
 *
 */
class PhoneSelectListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    PhoneSelectListener(LoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking an account closes the dropdown. The flag and arrow are reset to the hidden state
        // the toggle listener expects.
        activity.accountListShown = false;
        activity.arrowView.setImageResource(R.mipmap.arror_down);
        activity.phoneEdit.setText(((Phone) activity.accountList.getAdapter().getItem(position)).getPhone());
        activity.accountList.setVisibility(View.GONE);
    }
}

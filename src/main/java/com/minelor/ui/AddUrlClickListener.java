/*
 * Checks the URL and name fields of an OtherUrlFragment when the add button is clicked. If both
 * are filled, it hands the fragment's callback a new LockNavigation built from them and the picked
 * icon path.
 */
package com.minelor.ui;

import android.view.View;

import com.minelor.sql.LockNavigation;
import com.minelor.util.ToastUtil;

class AddUrlClickListener implements View.OnClickListener {
    final OtherUrlFragment owner;

    AddUrlClickListener(OtherUrlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The URL is checked before the name, so only the first empty field is reported before
        // returning.
        if(owner.urlEdit.getText().toString().equals("")){
            ToastUtil.show(owner.getActivity(), "请填写网址");
            return;
        }
        if(owner.nameEdit.getText().toString().equals("")){
            ToastUtil.show(owner.getActivity(), "请填写名称");
            return;
        }
        owner.callback.onNavigate(new LockNavigation(owner.nameEdit.getText().toString(),
                owner.iconPath, 2, owner.urlEdit.getText().toString()));
    }
}

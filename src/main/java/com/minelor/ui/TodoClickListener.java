package com.minelor.ui;

import android.view.View;

import com.minelor.util.Navigator;

class TodoClickListener implements View.OnClickListener {
    final TaskDialogClickListener listener;

    TodoClickListener(TaskDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Navigator.navigate(listener.adapter.fragment.getActivity(), listener.adapter.fragment.tasks.get(listener.position).getTaskType());
    }
}

package com.minelor.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.minelor.huaping.R;

class TaskDialogClickListener implements View.OnClickListener {
    final TaskGridAdapter adapter;
    final int position;

    TaskDialogClickListener(TaskGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dlg = new AlertDialog.Builder(adapter.fragment.getActivity()).create();
        // show() runs before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dlg_task);
        TextView todoBtn = (TextView) window
                .findViewById(R.id.todo);
        TextView cancelBtn = (TextView) window
                .findViewById(R.id.cancel);
        TextView tx = (TextView) window
                .findViewById(R.id.content);
        // position is fixed when the listener is made, so it indexes tasks as they stood when the
        // cell was bound.
        tx.setText(adapter.fragment.tasks.get(position).getTaskInfo());

        cancelBtn.setOnClickListener(new DialogCancelListener(this, dlg));


        todoBtn.setOnClickListener(new TodoClickListener(this));
    }
}

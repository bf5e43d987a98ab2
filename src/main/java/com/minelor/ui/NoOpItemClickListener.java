/*
 * Item click listener built with a TaskGridFragment; its onItemClick does nothing, and it only
 * keeps a reference to that fragment.
 */
package com.minelor.ui;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    final TaskGridFragment fragment;

    NoOpItemClickListener(TaskGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

/*
 * Opens the content activity for a tapped grid item, passing the position, the adapter's whole
 * item list, the current page and the category id, and waits for a result with request code 0.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.minelor.model.WallPaperItem;

import java.io.Serializable;

class WallPaperItemClickListener implements 
AdapterView.OnItemClickListener {

	final WallPaperListActivity activity;
	
	WallPaperItemClickListener(WallPaperListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Records the tapped position on the list activity before launching.
		activity.pendingCount=position;
		WallPaperItem wp=(WallPaperItem) activity.adapter.getItem(position);
		Intent intent = new Intent(activity, WallPaperContentActivity.class);
		intent.putExtra("position", position);
		// The cast needs the adapter's list to be Serializable, or a ClassCastException is thrown
		// here.
		intent.putExtra("datas", (Serializable) activity.adapter.getItems());
		intent.putExtra("page", activity.page);
		intent.putExtra("moreType", 0);
		intent.putExtra("type", activity.categoryId);
		activity.startActivityForResult(intent, 0);
	}

}

package com.minelor.activity;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;

/** What the viewer and the single wallpaper screen share with the callbacks of their detail, fav and use requests. */
abstract class WallPaperScreen extends Activity {
	@ViewInject(R.id.use) ImageView useButton;
	@ViewInject(R.id.collect) ImageView collectButton;
	@ViewInject(R.id.neterror) LinearLayout errorView;
	boolean loading;
	boolean refreshing;
	WallPaperItem currentWallPaper;

	abstract void updateIcons();

	public abstract void hideLoading();
}

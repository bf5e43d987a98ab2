/*
 * Grid that loads further pages as the user nears the end: onScroll sets isLoading, shows the
 * footer's loading row and asks the Pagingable for more, and the caller answers through
 * onFinishLoading, which clears isLoading, hides the row and appends the new items. hasMoreItems,
 * isLoading and the footer are shared by both halves, so each load must be ended by
 * onFinishLoading before another can start.
 */
package com.galvovik.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.minelor.huaping.R;

import java.util.List;

public class PagingGridView extends HeaderGridView implements AbsListView.OnScrollListener {

	private boolean hasMoreItems;
	private boolean isLoading;
	private Pagingable pagingableListener;
	private View footer;

	public PagingGridView(Context context) {
		this(context, null);
	}

	public PagingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Added as a non-selectable footer with no data; later only its inner footer view is shown
		// or hidden, and the footer row stays in the grid.
		footer = LayoutInflater.from(context).inflate(R.layout.list_footer, null);
		addFooterView(footer, null, false);
		footer.findViewById(R.id.footer).setVisibility(View.GONE);
		// The grid listens to its own scrolling, so setting another scroll listener later would
		// stop paging.
		setOnScrollListener(this);
	}

	public void setPagingableListener(Pagingable pagingableListener) {
		this.pagingableListener = pagingableListener;
	}

	public void setHasMoreItems(boolean hasMoreItems) {
		this.hasMoreItems = hasMoreItems;
	}

	// 加载结束：隐藏底部加载视图，新数据交给 ListBaseAdapter
	public void onFinishLoading(boolean hasMoreItems, List newItems) {
		setHasMoreItems(hasMoreItems);
		isLoading = false;
		footer.findViewById(R.id.footer).setVisibility(View.GONE);
		if (newItems != null && getOriginalAdapter() instanceof ListBaseAdapter) {
			((ListBaseAdapter) getOriginalAdapter()).addItems(newItems);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	// 滑到底部且还有更多时加载下一页
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible 6, 4 visible, total 10 gives 10 >= 10, so a load starts if more
		// items remain and none is running.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& hasMoreItems && !isLoading && pagingableListener != null) {
			isLoading = true;
			footer.findViewById(R.id.footer).setVisibility(View.VISIBLE);
			pagingableListener.onLoadMoreItems();
		}
	}

	public interface Pagingable {
		void onLoadMoreItems();
	}
}

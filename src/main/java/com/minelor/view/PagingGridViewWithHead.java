/*
 * Grid with header and footer support that asks its listener for another page when scrolling stops
 * at the bottom. Scroll callbacks record how far the visible range reaches, and the idle state
 * compares that with the item total. A load request shows a footer spinner row. The caller must
 * call onFinishLoading afterwards to hide it and say whether more pages exist. The more-pages flag
 * starts false, so setHasMoreItem(true) or onFinishLoading(true) is needed before any load can
 * fire.
 */
package com.minelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.minelor.huaping.R;
import com.minelor.util.Logger;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class PagingGridViewWithHead extends GridViewWithHeaderAndFooter implements AbsListView.OnScrollListener {

	private int totalItemCount;
	private int lastVisibleCount;
	private boolean hasMoreflag;
	// 加载回调
	private PagingListener pagingableListener;
	
	private View footer;

	public void setPagingableListener(PagingListener pagingableListener) {
		this.pagingableListener = pagingableListener;
	}

	public PagingGridViewWithHead(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PagingGridViewWithHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PagingGridViewWithHead(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
	
		footer =LayoutInflater.from(context).inflate(R.layout.list_footer, null);
		addFooterView(footer);
		// The footer stays attached and only its inner view is hidden, so it can be shown again
		// without re-adding it.
		footer.findViewById(R.id.footer).setVisibility(View.GONE);
		setOnScrollListener(this);
	}

	// 该方法判断是否滑动停止
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Logger.debug("lastVisible:"+lastVisibleCount + " totalItem:" +totalItemCount);
		// Example: first visible 10 with 6 visible gives 16, and a total of 16 meets the bottom
		// check.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleCount>= totalItemCount && hasMoreflag && pagingableListener != null) {
			pagingableListener.onLoadMore();
			footer.findViewById(R.id.footer).setVisibility(View.VISIBLE);
		}
	}

	// 记录当前的总条数
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.totalItemCount = totalItemCount;
		// 最后一个可视条目的index
		this.lastVisibleCount = firstVisibleItem + visibleItemCount;
	}

	public void setHasMoreItem(boolean hasMoreflag) {
		this.hasMoreflag = hasMoreflag;
	}

	// 加载结束，隐藏底部加载视图
	public void onFinishLoading(boolean hasMore) {
		footer.findViewById(R.id.footer).setVisibility(View.GONE);
		// Stores the caller's answer, which gates the next onLoadMore call.
		this.hasMoreflag = hasMore;
	}

	public interface PagingListener {

		void onLoadMore();

	}
}

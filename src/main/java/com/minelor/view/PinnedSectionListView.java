/*
 * A ListView that draws a copy of the current section header over its top edge while the real one
 * is scrolled off, and asks for more data when scrolling stops at the end. onScroll, registered on
 * itself, records the visible range, finds the nearest pinned item at or above the first row,
 * builds and lays out a view for it, and works out how far the next pinned row pushes it up.
 * dispatchDraw then paints that view, and optionally a shadow, over the children.
 */
package com.minelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

// 分组标题滑到顶部时钉住的 ListView；滑到底部停下时回调加载更多
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {

	private LoadMoreListener loadingMoreListener;
	private boolean shadowVisible = true;
	/**
	 * Fades from 25% black (alpha 0x40) to transparent, drawn just below the pinned view.
	 */
	private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0x40000000, 0});
	private View pinnedView;
	/**
	 * -1 means nothing pinned; otherwise the list position, header views included, whose view
	 * pinnedView holds, so that view is rebuilt only when the section changes.
	 */
	private int pinnedPosition = -1;
	/**
	 * Zero or negative: how far the next section's row pushes the pinned view up.
	 */
	private int pinnedOffset;
	private int lastVisibleCount, totalItemCount;

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setShadowVisible(boolean visible) {
		shadowVisible = visible;
		invalidate();
	}

	public void setLoadingMoreListener(LoadMoreListener listener) {
		loadingMoreListener = listener;
	}

	private PinnedItemAdapter pinnedAdapter() {
		// Unwraps the adapter ListView puts around it when header or footer views exist; a
		// non-PinnedItemAdapter gives null, which turns pinning off.
		ListAdapter adapter = getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter() : getAdapter();
		return adapter instanceof PinnedItemAdapter ? (PinnedItemAdapter) adapter : null;
	}

	private boolean isPinned(PinnedItemAdapter adapter, int position) {
		// List positions count header views; subtracting them gives the adapter position, and
		// anything outside the adapter is never pinned.
		position -= getHeaderViewsCount();
		return position >= 0 && position < adapter.getCount() && adapter.isItemPinned(adapter.getItemViewType(position));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Runs at each stop while the last item is visible, including a list shorter than the
		// screen, so the listener may be called again at later stops.
		if (scrollState == SCROLL_STATE_IDLE && lastVisibleCount >= totalItemCount && loadingMoreListener != null) {
			loadingMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		this.lastVisibleCount = firstVisibleItem + visibleItemCount;
		PinnedItemAdapter adapter = pinnedAdapter();
		int section = -1;
		// Walks back from the first visible row to the nearest pinned item; section stays -1 with
		// none found or no pinned adapter.
		for (int i = firstVisibleItem; adapter != null && i >= 0 && section < 0; i--) {
			if (isPinned(adapter, i)) section = i;
		}
		// Nothing is drawn when no section lies at or above the top, or when that section's own
		// row is first and fully shown, since the real header is then in place.
		if (section < 0 || (section == firstVisibleItem && getChildCount() > 0 && getChildAt(0).getTop() >= 0)) {
			pinnedView = null;
			pinnedPosition = -1;
			return;
		}
		if (section != pinnedPosition) {
			// Reuses the old pinned view as convertView and lays it out at 0,0 at the list's inner
			// width itself, since it is never added as a child.
			pinnedView = adapter.getView(section - getHeaderViewsCount(), pinnedView, this);
			pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
			pinnedPosition = section;
		}
		pinnedOffset = 0;
		for (int i = 1; i < visibleItemCount; i++) {
			if (isPinned(adapter, firstVisibleItem + i)) {
				// With a 48-pixel pinned view and the next header's top at 30, the offset is 30 -
				// 48 = -18; when that top is 48 or lower the offset stays 0.
				pinnedOffset = Math.min(0, getChildAt(i).getTop() - pinnedView.getHeight());
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children first, so the pinned copy and shadow paint over them.
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			pinnedView.draw(canvas);
			if (shadowVisible) {
				// An 8 dp shadow band directly below the pinned view.
				shadow.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + (int) (8 * getResources().getDisplayMetrics().density));
				shadow.draw(canvas);
			}
			canvas.restore();
		}
	}

	public interface PinnedItemAdapter extends ListAdapter {
		boolean isItemPinned(int viewType);
	}

	public interface LoadMoreListener {
		void onLoadMore();
	}
}

/*
 * A GridView that shows a caller's StickyHeaderAdapter in groups of consecutive items sharing a
 * header id, each group opened by a full-row header. The grid keeps a flat list of cells, each a
 * pair of kind (item index, HEADER or FILLER) and item index. buildCells rebuilds it whenever the
 * caller's data or the column count changes, and an internal adapter maps cell positions back to
 * the caller's items. Header cells draw their header across the whole grid width; fillers copy the
 * height of their row's first cell. When scrolling stops at the end while more items are expected,
 * the paging listener is called.
 */
package com.minelor.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

// 分组标题网格（StickyGridHeaders 的精简版）。布局里写作 <view class="com.minelor.view.StickyHeaderGrid$StickyGridHeadersGridView" .../>
public class StickyHeaderGrid {

	public interface StickyHeaderAdapter extends ListAdapter {
		/**
		 * A new group starts wherever an item's id differs from the previous item's, so equal ids
		 * that are not adjacent form separate groups.
		 */
		long getHeaderId(int position);

		/**
		 * Called with the first item index of the group; the grid always passes null as
		 * convertView.
		 */
		View getHeaderView(int position, View convertView, ViewGroup parent);
	}

	// 每组前插入一整行标题（标题格 + 占位格），组尾用占位格补齐；滑到底部停下时分页加载
	public static class StickyGridHeadersGridView extends GridView implements AbsListView.OnScrollListener {
		/**
		 * Cell kinds below zero; any value of zero or more in a cell's first slot is an item
		 * index.
		 */
		private static final int HEADER = -1, FILLER = -2;
		private int columns;
		private StickyHeaderAdapter adapter;
		/**
		 * Each entry is {kind, item index}; for a header or filler the second slot is the item
		 * index of the group it opens or precedes.
		 */
		private final List<int[]> cells = new ArrayList<int[]>();
		/**
		 * Views last returned for positions at column 0, read by filler cells to match their row's
		 * height.
		 */
		private final SparseArray<View> rowStarts = new SparseArray<View>();
		private OnEndReachedListener pagingableListener;
		private boolean hasMoreItem;
		private int lastVisibleCount, totalItemCount;

		public StickyGridHeadersGridView(Context context) {
			this(context, null);
		}

		public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
			setClipChildren(false);
			setOnScrollListener(this);
		}

		@Override
		public void setNumColumns(int numColumns) {
			columns = numColumns;
			super.setNumColumns(numColumns);
			// Row padding depends on the column count, so the cells are rebuilt; skipped before an
			// adapter is set because buildCells reads it.
			if (adapter != null) sections.notifyDataSetChanged();
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			// Requires a non-null StickyHeaderAdapter; any other adapter fails this cast.
			this.adapter = (StickyHeaderAdapter) adapter;
			// Each change in the caller's data rebuilds the cells through the internal adapter's
			// notifyDataSetChanged.
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					sections.notifyDataSetChanged();
				}
			});
			// Cells are built before GridView gets the internal adapter, so its first getCount is
			// correct.
			buildCells();
			super.setAdapter(sections);
		}

		@Override
		public void setOnItemClickListener(final OnItemClickListener listener) {
			super.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Turns the grid position into the caller's item index; header and filler
					// cells report isEnabled false. The id is the grid position, from getItemId.
					listener.onItemClick(parent, view, cells.get(position)[0], id);
				}
			});
		}

		public void setPagingableListener(OnEndReachedListener pagingableListener) {
			this.pagingableListener = pagingableListener;
		}

		public void setHasMoreItem(boolean hasMoreItem) {
			this.hasMoreItem = hasMoreItem;
		}

		public void onFinishLoading(boolean hasMore) {
			this.hasMoreItem = hasMore;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Asks for the next page only when scrolling stops, the last cell is visible and
			// setHasMoreItem or onFinishLoading last reported more items.
			if (scrollState == SCROLL_STATE_IDLE && lastVisibleCount >= totalItemCount && hasMoreItem && pagingableListener != null) {
				pagingableListener.onEndReached();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			this.totalItemCount = totalItemCount;
			this.lastVisibleCount = firstVisibleItem + visibleItemCount;
		}

		private void buildCells() {
			cells.clear();
			// Zero or a negative count such as AUTO_FIT (-1) is treated as one column, which
			// leaves no fillers.
			int cols = Math.max(1, columns);
			for (int i = 0; i < adapter.getCount(); i++) {
				// With 3 columns and ids A, A, B: header, two fillers, item 0, item 1 fill cells
				// 0–4; item 2 starts B, so one filler pads to 6, then header, two fillers and item
				// 2 make 10 cells.
				if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
					while (cells.size() % cols != 0) cells.add(new int[] {FILLER, i});
					cells.add(new int[] {HEADER, i});
					while (cells.size() % cols != 0) cells.add(new int[] {FILLER, i});
				}
				cells.add(new int[] {i, i});
			}
		}

		/**
		 * The adapter GridView actually sees: positions are cell indexes, and item cells delegate
		 * to the caller's adapter with the item index.
		 */
		private final BaseAdapter sections = new BaseAdapter() {
			@Override
			public void notifyDataSetChanged() {
				// Rebuilding before notifying keeps getCount in step with the new cells.
				buildCells();
				super.notifyDataSetChanged();
			}

			@Override
			public int getCount() {
				return cells.size();
			}

			@Override
			public Object getItem(int position) {
				return cells.get(position)[0] >= 0 ? adapter.getItem(cells.get(position)[0]) : null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public boolean areAllItemsEnabled() {
				return false;
			}

			@Override
			public boolean isEnabled(int position) {
				// Header and filler cells can't be selected or clicked.
				return cells.get(position)[0] >= 0;
			}

			@Override
			public int getViewTypeCount() {
				return adapter.getViewTypeCount() + 2;
			}

			@Override
			public int getItemViewType(int position) {
				int kind = cells.get(position)[0];
				// The caller's types come first, then two more: with 2 caller types, HEADER (-1)
				// maps to 2 - 1 + 1 = 2 and FILLER (-2) to 3, within the count of 4.
				return kind >= 0 ? adapter.getItemViewType(kind) : adapter.getViewTypeCount() - 1 - kind;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				int[] cell = cells.get(position);
				// Header and filler cells always get a new Cell and ignore convertView; a header
				// cell asks the caller for the header of its group's first item.
				View view = cell[0] >= 0 ? adapter.getView(cell[0], convertView, parent) : new Cell(position, cell[0] == HEADER ? adapter.getHeaderView(cell[1], null, parent) : null);
				// A row's first cell is always a header or an item, never a filler; with 3
				// columns, positions 0, 3, 6 are recorded.
				if (position % Math.max(1, columns) == 0) rowStarts.put(position, view);
				return view;
			}
		};

		// 标题格按整行宽度画出标题；占位格与本行第一格同高
		private class Cell extends FrameLayout {
			final int rowStart;
			final View header;

			Cell(int position, View header) {
				super(StickyGridHeadersGridView.this.getContext());
				// First position of this row: with 3 columns, position 8 gives 8 - 2 = 6.
				this.rowStart = position - position % Math.max(1, columns);
				this.header = header;
				setClipChildren(false);
				if (header != null) addView(header);
			}

			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				int height = 0;
				if (header != null) {
					// Measured to the grid's inner width, wider than one column; clipping is off
					// on the cell and the grid, so the header shows across the row.
					int width = StickyGridHeadersGridView.this.getWidth() - StickyGridHeadersGridView.this.getPaddingLeft() - StickyGridHeadersGridView.this.getPaddingRight();
					header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					height = header.getMeasuredHeight();
				} else if (rowStarts.get(rowStart) != null) {
					// A filler with no recorded row-start view gets height 0.
					height = rowStarts.get(rowStart).getMeasuredHeight();
				}
				setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
			}

			@Override
			protected void onLayout(boolean changed, int l, int t, int r, int b) {
				// Laid out from the cell's left edge at full width, spilling over the row's other
				// columns.
				if (header != null) header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
			}
		}

		public interface OnEndReachedListener {
			void onEndReached();
		}
	}
}

/*
 * Grid that lets a long press lift an item and drag a snapshot of it. dispatchTouchEvent tracks
 * the finger, the long-press listener starts the drag, onTouchEvent reorders through the adapter
 * and dispatchDraw paints the snapshot. Dragging needs a ReorderListener adapter and canDrag set
 * to true.
 */
package com.minelor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;

// 长按拖动排序的网格：拖动时条目跟随手指，经过别的条目时通知适配器换位（适配器实现 ReorderListener）
public class DragGridView extends GridView {
	boolean canDrag = true;
	/**
	 * -1 means no drag is in progress; otherwise this is the adapter position the dragged item now
	 * occupies.
	 */
	private int dragPosition = -1;
	private Bitmap dragBitmap;
	private float touchX, touchY, offsetX, offsetY;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (!canDrag || !(getAdapter() instanceof ReorderListener)) return false;
				// Sizes are clamped to 1 because createBitmap rejects a zero width or height.
				dragBitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(dragBitmap));
				// touchX and touchY were recorded by dispatchTouchEvent before the long press
				// fired, so the offset keeps the grab point under the finger.
				offsetX = touchX - view.getLeft();
				offsetY = touchY - view.getTop();
				dragPosition = position;
				// Stops a scrolling parent from taking over the gesture while the item is dragged.
				getParent().requestDisallowInterceptTouchEvent(true);
				((ReorderListener) getAdapter()).onDragStart(position);
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		touchX = ev.getX();
		touchY = ev.getY();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition < 0) return super.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			int target = pointToPosition((int) ev.getX(), (int) ev.getY());
			// A move over empty space gives INVALID_POSITION and changes nothing. Each swap
			// updates dragPosition, so the next move is compared against the new slot.
			if (target != INVALID_POSITION && target != dragPosition) {
				((ReorderListener) getAdapter()).onItemMove(dragPosition, target);
				((ReorderListener) getAdapter()).onDragStart(target);
				dragPosition = target;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			dragPosition = -1;
			dragBitmap = null;
			((ReorderListener) getAdapter()).onDragStart(-1);
		}
		invalidate();
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			// Drawn after the children so the snapshot stays on top of them.
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, null);
		}
	}

	// 删除 position 处的条目，其后的条目从原位置滑到新位置
	public void removeItemAnimation(final int position) {
		final int first = getFirstVisiblePosition();
		final int[][] oldPlaces = new int[getChildCount()][];
		for (int i = 0; i < getChildCount(); i++) {
			oldPlaces[i] = new int[] {getChildAt(i).getLeft(), getChildAt(i).getTop()};
		}
		((ReorderListener) getAdapter()).onItemRemove(position);
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removed at once so the slide is set up only on the first frame after the
				// removal.
				getViewTreeObserver().removeOnPreDrawListener(this);
				// position − first turns the adapter position into a child index, so with first 4
				// and position 6 the loop starts at child 2. The child now at i used to sit at i +
				// 1, so it starts from that old place and slides to 0.
				for (int i = Math.max(0, position - first); i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (i + 1 < oldPlaces.length) {
						child.setTranslationX(oldPlaces[i + 1][0] - child.getLeft());
						child.setTranslationY(oldPlaces[i + 1][1] - child.getTop());
						child.animate().translationX(0).translationY(0).setDuration(300).start();
					}
				}
				return true;
			}
		});
	}
}

/*
 * Lets the user drag the floating huodong image and, after a real drag, hands it to
 * HomeFragment.snapToEdge. ACTION_DOWN stores the raw press point in the fragment's touchDownX/Y
 * and the finger's offset inside the view in touchDownPos. ACTION_MOVE lays the view out so that
 * offset stays under the finger, clamped to the screen width and the container height. ACTION_UP
 * treats a release near the press point as a tap and otherwise picks an edge to snap to.
 */
package com.minelor.ui;

import android.view.MotionEvent;
import android.view.View;

import com.minelor.model.Direction;
import com.minelor.util.AppUtils;
import com.minelor.util.DimensionUtils;

/**
 * 触摸活动广告事件
 */

class FloatTouchListener implements View.OnTouchListener {
    final HomeFragment owner;
    //touchDownPos[0]-touchDownPosx,touchDownPos[1]-touchDownPosy
    int[] touchDownPos = new int[]{0, 0};

    FloatTouchListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        boolean consumed = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN://记录按下时的位置
                owner.touchDownX = (int) event.getRawX();
                owner.touchDownY = (int) event.getRawY();
                // MOVE subtracts these offsets from the raw finger position to find the view's new
                // left and top corner.
                touchDownPos[0] = (int) event.getX();
                touchDownPos[1] = (rawY - view.getTop());
                break;
            case MotionEvent.ACTION_MOVE:
                //求出上下左右边距
                int marginLeft = rawX - touchDownPos[0];
                int marginTop = rawY - touchDownPos[1];
                int marginRight = rawX + view.getWidth() - touchDownPos[0];
                int marginBottom = rawY - touchDownPos[1] + view.getHeight();

                // Each clamp pins one side and rebuilds the opposite side from the view size, so
                // width and height stay fixed. Example: rawX 30 with an offset of 50 gives left
                // -20, so left becomes 0 and right becomes the width.
                if (marginLeft < 0) {
                    marginLeft = 0;
                    marginRight = view.getWidth();
                }
                if (marginTop < 0) {
                    marginTop = 0;
                    marginBottom = view.getHeight();
                }
                if (marginRight > AppUtils.getScreenWidth(owner.getActivity())) {
                    marginRight = AppUtils.getScreenWidth(owner.getActivity());
                    marginLeft = AppUtils.getScreenWidth(owner.getActivity()) - view.getWidth();
                }
                if (marginBottom > owner.activityContainer.getHeight()) {
                    marginBottom = owner.activityContainer.getHeight();
                    marginTop = owner.activityContainer.getHeight() - view.getHeight();
                }
                // layout() sets the bounds directly and leaves LayoutParams alone. A saved
                // position comes back later through the margins applied in setupLayout.
                view.layout(marginLeft,
                        marginTop, marginRight,
                        marginBottom);
                view.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                //在控件移动后，实现窗口靠边停靠
                if (Math.abs(owner.touchDownX - rawX) < 10
                        && Math.abs(owner.touchDownY - rawY) < 10) {
                    break;
                } else {
                    // Within 20 dp of the left or right side, the view snaps horizontally toward
                    // the screen half holding the finger. Within 20 dp of the top or bottom, it
                    // snaps vertically by the container's half. Otherwise it snaps horizontally.
                    if (view.getLeft() < DimensionUtils.dipToPx(owner.getActivity(), 20)
                            || owner.activityContainer.getWidth()
                            - view.getRight() < DimensionUtils.dipToPx(owner.getActivity(), 20)) {
                        if (rawX > AppUtils.getScreenWidth(owner.getActivity()) / 2) {//向右靠边
                            owner.snapToEdge(Direction.RIGHT, view);
                        } else {//向左靠边
                            owner.snapToEdge(Direction.LEFT, view);
                        }
                    } else {
                        if (view.getTop() < DimensionUtils.dipToPx(
                                owner.getActivity(), 20)
                                || owner.activityContainer
                                .getHeight()
                                - view.getBottom() < DimensionUtils
                                .dipToPx(owner.getActivity(), 20)) {
                            if (rawY > owner.activityContainer.getHeight() / 2)
                            {//向下靠边
                                owner.snapToEdge(Direction.DOWN, view);
                            } else {//向上靠边
                                owner.snapToEdge(Direction.UP, view);
                            }
                        } else {
                            if (rawX > AppUtils.getScreenWidth(owner.getActivity()) / 2) {//右靠边
                                owner.snapToEdge(Direction.RIGHT, view);
                            } else {//左靠边
                                owner.snapToEdge(Direction.LEFT, view);
                            }
                        }
                    }
                    // Returning true on a drag release stops the view's click handling from
                    // treating the drag as a tap.
                    consumed = true;
                }
                break;
        }
        return consumed;
    }
}

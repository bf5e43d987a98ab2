/*
 * Draws a small battery icon sized in dp: a white outline, an inner fill whose width follows the
 * charge percentage, and a terminal nub on the right edge. setPower stores the level, raising
 * negatives to 0, and calls invalidate so onDraw repaints with it.
 */
package com.minelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.minelor.util.DimensionUtils;

public class BatteryView extends View {

    /**
     * Charge percentage that onDraw divides by 100 to get the fill fraction.
     */
    private int mPower = 100;
    Context context;

    public BatteryView(Context context) {
        super(context);
        this.context = context;
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画电池外框
        int x = DimensionUtils.dipToPx(context,25.0F);
        int y = DimensionUtils.dipToPx(context,12.0F);
        int x1 = DimensionUtils.dipToPx(context,3.0F);
        int y1 = DimensionUtils.dipToPx(context,3.0F);
        int padding = DimensionUtils.dipToPx(context,2.0F);
        int left = 0;
        int top = 0;
        int w = left + x;
        int h = top + y;

        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        Rect r = new Rect(left, top, w, h);
        canvas.drawRect(r, p);
        // 画电池电量
        float percent = ((float) mPower) / 100;
        // Copying p keeps the white colour and anti-aliasing; only the style changes to FILL, for
        // both the level bar and the nub.
        Paint p2 = new Paint(p);
        p2.setStyle(Paint.Style.FILL);
        // At 0% the computed right edge would sit left of iLeft, so no bar is drawn.
        if (percent != 0) {
            int iLeft = left + padding;
            int iTop = top + padding;
            int iW = x;
            int iH = y;
            // Reduces to left + percent*(x - padding); at 1x density with 50% power, 0.5*23 =
            // 11.5, truncated to 11.
            int right = (int) (percent * (iW - padding)) + (iLeft - padding);
            int bottom = iTop + iH - padding * 2;
            Rect ri = new Rect(iLeft, iTop, right, bottom);
            canvas.drawRect(ri, p2);
        }
        // 画电池的正极
        int pLeft = left + x;
        // Centres the nub vertically; with y = 12 and y1 = 3, this is 6 - 1 = 5.
        int pTop = top + y / 2 - y1 / 2;
        int pW = x1;
        int pH = y1;
        int pRight = pLeft + pW;
        int pBottom = pTop + pH;
        Rect rp = new Rect(pLeft, pTop, pRight, pBottom);
        canvas.drawRect(rp, p2);

    }

    public void setPower(int NewPower) {
        mPower = NewPower;
        if (mPower < 0) {
            mPower = 0;
        }
        invalidate(); // 重新绘制视图
    }
}

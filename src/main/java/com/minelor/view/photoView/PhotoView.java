/*
 * An ImageView that, after enable(), allows pinch zoom between 1× and 3×, dragging, and double-tap
 * toggling of 2× zoom; single taps go to the click listener. The drawn matrix is baseMatrix
 * (fit-centre, recomputed by resetMatrix for a new image or size) followed by suppMatrix (the
 * user's zoom and pan). apply() combines them, then shifts both so the image leaves no gap at an
 * edge and stays centred when smaller than the view.
 */
package com.minelor.view.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// 可缩放查看的图片：enable() 后支持双指缩放、拖动、双击放大/还原；单击触发 OnClickListener
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 3f;
	private boolean zoomEnabled;
	/**
	 * Fit-to-view scaling set by resetMatrix.
	 */
	private final Matrix baseMatrix = new Matrix();
	/**
	 * User zoom and pan; its X scale is the zoom reported by getScale.
	 */
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Base then supp: the matrix actually set on the image.
	 */
	private final Matrix drawMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps each step so the zoom stays within 1 to 3: at 2.5×, a detector factor of
				// 1.5 is cut to 3 / 2.5 = 1.2.
				float factor = Math.max(1f / getScale(), Math.min(detector.getScaleFactor(), MAX_SCALE / getScale()));
				suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Zoomed in returns to fit; otherwise 2× around the tap point, which apply then
				// pulls back inside the edges.
				if (getScale() > 1f) {
					suppMatrix.reset();
				} else {
					suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
				}
				apply();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// GestureDetector gives the distance as last minus current position, so it is
				// negated to move the image with the finger.
				suppMatrix.postTranslate(-distanceX, -distanceY);
				apply();
				return true;
			}
		});
	}

	public void enable() {
		zoomEnabled = true;
	}

	// 图片当前在视图中的显示区域
	public RectF getInfo() {
		Drawable d = getDrawable();
		RectF rect = d == null ? new RectF() : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Maps the drawable's bounds through the current draw matrix; with no drawable, an empty
		// rect at the origin is mapped.
		drawMatrix.mapRect(rect);
		return rect;
	}

	private float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// Serves as the zoom because suppMatrix only receives uniform scales and translations.
		return values[Matrix.MSCALE_X];
	}

	// 合成矩阵并把图片限制在视图内（小于视图时居中）
	private void apply() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		setImageMatrix(drawMatrix);
		RectF rect = getInfo();
		// An image no wider than the view is centred; a wider one moves only if an edge has come
		// inside: left edge at 20 gives dx = -20, right edge at width - 30 gives +30.
		float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
		float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
		suppMatrix.postTranslate(dx, dy);
		// The same shift goes into suppMatrix so it lasts into later gestures, and into drawMatrix
		// so the two need not be recombined.
		drawMatrix.postTranslate(dx, dy);
		setImageMatrix(drawMatrix);
	}

	// 适应视图居中显示
	private void resetMatrix() {
		Drawable d = getDrawable();
		baseMatrix.reset();
		suppMatrix.reset();
		// Without a drawable of known size, or before layout, base stays identity and the image
		// keeps its intrinsic size, still centred by apply.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's constructor can call this for a layout source before this class's fields are
		// initialised; baseMatrix is then still null, so the reset is skipped.
		if (baseMatrix != null) resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Until enable() is called, touches get plain ImageView handling.
		if (!zoomEnabled) return super.onTouchEvent(event);
		// Both detectors see every event; parent interception is then re-decided on each event, so
		// back at 1× a parent may take the gesture again.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// 放大后自己处理拖动，不让外层 ViewPager 抢走
		getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
		// Consumes every event so the whole gesture keeps arriving here.
		return true;
	}
}

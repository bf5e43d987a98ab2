/*
 * Full-window overlay that breaks a view into a 15×15 grid of coloured dots sampled from its
 * pixels, hides the view, and over 800 ms sends the dots outward while they fade and fall.
 * explode() fills the shared particle and colour arrays and starts an animator that moves progress
 * from 0 to 1 and invalidates on each frame. onDraw places every dot from its start point, its
 * random velocity and progress. When the animation ends the particle array is emptied so nothing
 * more is drawn, and the listener, if given, is told.
 */
package com.minelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

// 覆盖在窗口上的爆炸效果层：把视图打碎成彩色颗粒向四周飞散
public class ExplosionField extends View {
	private static final int GRID = 15;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random random = new Random();
	// 每个颗粒：x, y, 速度x, 速度y；颜色另存
	private float[][] particles = new float[0][];
	private int[] colors;
	/**
	 * Animation fraction from 0 to 1, written by the animator and read by onDraw on each frame.
	 */
	private float progress;

	public ExplosionField(Context context) {
		super(context);
	}

	/**
	 * Each call adds another full-size overlay to the activity's content view and returns it; the
	 * overlay stays attached after explosions.
	 */
	public static ExplosionField attach2Window(Activity activity) {
		ExplosionField field = new ExplosionField(activity);
		((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
				.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return field;
	}

	public void explode(final View view, final ExplosionListener listener) {
		Rect rect = new Rect();
		view.getGlobalVisibleRect(rect);
		int[] location = new int[2];
		getLocationOnScreen(location);
		// Shifts the view's visible rectangle by this overlay's on-screen position so the dots
		// start where the view appears.
		rect.offset(-location[0], -location[1]);
		// At least 1×1 because createBitmap throws for a zero size, as with a view that has not
		// been laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		particles = new float[GRID * GRID][];
		colors = new int[GRID * GRID];
		// Velocity scales with the larger side: a 100×40 view gives speed 150, so X velocity falls
		// in [-75, 75) and Y in [-105, 45), sending most dots upward.
		float speed = Math.max(rect.width(), rect.height()) * 1.5f;
		for (int i = 0; i < GRID * GRID; i++) {
			// Cell i is column i % 15, row i / 15, and the pixel offset never reaches the bitmap
			// edge: on a 300-pixel-wide bitmap, i = 17 gives px = 2 * 300 / 15 = 40.
			int px = (i % GRID) * bitmap.getWidth() / GRID, py = (i / GRID) * bitmap.getHeight() / GRID;
			particles[i] = new float[] {rect.left + px, rect.top + py, (random.nextFloat() - 0.5f) * speed,
					(random.nextFloat() - 0.7f) * speed};
			colors[i] = bitmap.getPixel(px, py);
		}
		// The real view is left invisible after the animation; only the dots are seen.
		view.setVisibility(View.INVISIBLE);
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				particles = new float[0][];
				invalidate();
				if (listener != null) listener.onExplodeEnd();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < particles.length; i++) {
			float[] p = particles[i];
			paint.setColor(colors[i]);
			// Alpha fades linearly with progress: at 0.5 each dot has half its sampled alpha.
			paint.setAlpha((int) ((1f - progress) * Color.alpha(colors[i])));
			// Straight-line motion plus a fall of getHeight() * progress² / 2, so at the end each
			// dot is half the overlay's height below its straight path; the radius is fixed at 4
			// pixels.
			canvas.drawCircle(p[0] + p[2] * progress, p[1] + p[3] * progress + getHeight() * progress * progress / 2, 4, paint);
		}
	}

	public interface ExplosionListener {
		void onExplodeEnd();
	}
}

/*
 * Implements a drag-to-choose lock control: the user presses the center icon and drags it, and on
 * release the drop point picks the left icon, the right icon, one of the arc menu items, or
 * nothing. onTouchEvent keeps the finger position in nowX/nowY and invalidates the view. onDraw
 * then calls contains(), which highlights whatever target lies under the finger and decides
 * whether the drag bitmap is drawn. isCenter() caches the icon rectangles and drag limits on the
 * first press, so every later hit test depends on that first ACTION_DOWN. showMenu and hideMenu
 * animate the arc items out of, and back into, the center icon.
 */
package com.minelor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ogaclejapan.arclayout.ArcLayout;
import com.minelor.huaping.R;
import com.minelor.util.AnimProperties;
import com.minelor.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LockView extends RelativeLayout{

	/**
	 * Set by init() on every construction, so it refers to the most recently created instance.
	 */
	public static LockView lock;
	ImageView right,left,center;
	ArcLayout arcLayout;					//功能选择面板
	LockActionCallback lockListener;		//锁屏操作回调
	/**
	 * Filled by isCenter() on the first ACTION_DOWN, once the icons have been laid out;
	 * contains(), trigger() and the menu animators read them without null checks.
	 */
	Rect rectcenter,rectleft,rectright;		//三个图标的位置
	int nowX,nowY;							//当前拖动中手指所在位置
	Bitmap dragBitmap;						//拖动的图标
	int centerX,centerY;					//中心图标中点位置
	/**
	 * Derived from the cached rects: x is clamped between the centers of the left and right icons,
	 * and y can go no lower than the center icon's middle.
	 */
	int maxright,minleft,maxbottom;			//手指移动的范围(最小x、最大x、最大y)
	int bmpHeight, bmpWidth;				//拖动图标绘制时的半高、半宽
	Context mContext;
		
	boolean dragging = false,first = true;		//是否拖动的标记，第一次标记
	/**
	 * Each pair holds the normal image at index 0 and the selected image at index 1.
	 */
	int[] down_left_id = { R.mipmap.download,
							R.mipmap.download_select };
	int[] url_left_id = { R.mipmap.url,
							R.mipmap.url_select };
	int[] shareleft_id = { R.mipmap.share,
			R.mipmap.share_select };
	int[] systemleft_id = { R.mipmap.system,
			R.mipmap.system_select };
	
	/**
	 * The pair currently shown on the left icon; it starts as the url pair, and contains(),
	 * changeType and touch release pick index 0 or 1 from it.
	 */
	int[] now_left_id = { R.mipmap.url,
			R.mipmap.url_select };
	
	
	/**
	 * Types 1 to 4 select download, url, share and system; any other value keeps the current pair
	 * but still resets the left icon to its normal image.
	 */
	public void changeType(int type) {
		switch (type) {
		case 1:
			now_left_id = down_left_id;
			break;
		case 2:
			now_left_id = url_left_id;
			break;
		case 3:
			now_left_id = shareleft_id;
			break;
		case 4:
			now_left_id = systemleft_id;
			break;
		}
		
		left.setImageResource(now_left_id[0]);
	}
	
	
	/**
	 * Runs from every constructor after mContext is set, because inflation and bitmap decoding
	 * need it.
	 */
	private void init() {
		lock = this;
		if(lockListener == null) {
			// The default callback accepts the -1 and -2 ids but does nothing with them, so
			// actions only happen after setLockListener installs a real one.
			lockListener = new LockActionCallback() {
	
				@Override
				public void onLockTrigger(int id) {
					switch (id) {
					case -1:	//下载
						break;
					case -2:	//解锁
						break;
					default:
					}
				}
			};
		}
		LayoutInflater inflater = (LayoutInflater)mContext
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the layout directly into this RelativeLayout, so the found views are its own
		// children.
		View view = inflater.inflate(R.layout.lock_view, this);
		left = (ImageView) view.findViewById(R.id.operation);
		right = (ImageView) view.findViewById(R.id.unlock);
		center = (ImageView) view.findViewById(R.id.lock_btn);
		arcLayout = (ArcLayout) view.findViewById(R.id.arc_layout);
		if(dragBitmap == null)	{
			dragBitmap = BitmapFactory.decodeResource(mContext.getResources(),
					R.mipmap.lock_btn_s);
		}
		// A ViewGroup skips onDraw by default; without this the drag bitmap would never appear.
		this.setWillNotDraw(false);
	}

	public LockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public LockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public LockView(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	/**
	 * Draws the drag bitmap under the finger before super.onDraw, and so before the children are
	 * dispatched; child views paint over it.
	 */
	@Override
    protected void onDraw(Canvas canvas) {
		//拖动是重绘拖动图标
		if(dragging) {
			if(contains()) {
				int left,right,top,bottom;
				// The bitmap is scaled into a box the size of the center icon, centered on the
				// finger; with nowX 300 and bmpWidth 40, it spans x 260 to 340.
				left = nowX - bmpWidth;
				right = nowX + bmpWidth;
				top = nowY - bmpHeight;
				bottom = nowY + bmpHeight;
				Rect rect = new Rect(left, top, right, bottom);
				canvas.drawBitmap(dragBitmap,null,rect,null);
			}
		}
        super.onDraw(canvas);
    }
	
	//根据触点位置更新图标选中状态，返回是否绘制拖动图标
	private boolean contains() {
		// Checks the left icon first, then the right icon, then the menu items, in the same order
		// trigger() uses, so the highlighted target is the one a release would fire.
		if(rectleft.contains(nowX, nowY)) {
			left.setImageResource(now_left_id[1]);
		} else {
			left.setImageResource(now_left_id[0]);
			if(rectright.contains(nowX, nowY)){
				right.setImageResource(R.mipmap.unlock_select);
			} else {
				right.setImageResource(R.mipmap.unlock);
				// Only reached when the finger is over neither side icon; the item under the
				// finger is enlarged to 1.2x at 0.7 alpha and the other items are reset to normal.
				for(int i = 0;i < arcLayout.getChildCount();i ++) {
					Rect rect = new Rect();
					arcLayout.getChildAt(i).getGlobalVisibleRect(rect);
					// Below KitKat the global rect is moved up by the status bar height, the same
					// shift isCenter applies to the cached rects, so all rects are compared in one
					// coordinate space.
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
						int statusBarHeight = AppUtils.getStatusBarHeight(mContext);
						rect.top -= statusBarHeight;
						rect.bottom -= statusBarHeight;
					} 
					
					if(rect.contains(nowX, nowY)) {
						com.nineoldandroids.view.ViewHelper.setAlpha(arcLayout.getChildAt(i), 0.7f);
						com.nineoldandroids.view.ViewHelper.setScaleX(arcLayout.getChildAt(i), 1.2f);
						com.nineoldandroids.view.ViewHelper.setScaleY(arcLayout.getChildAt(i), 1.2f);
						// Returning early leaves any later items in the state they had from the
						// previous call.
						return false;
					} else {
						com.nineoldandroids.view.ViewHelper.setAlpha(arcLayout.getChildAt(i), 1.0f);
						com.nineoldandroids.view.ViewHelper.setScaleX(arcLayout.getChildAt(i), 1.0f);
						com.nineoldandroids.view.ViewHelper.setScaleY(arcLayout.getChildAt(i), 1.0f);
					}
				}
				// True only when the finger is over no target, so the drag bitmap shows only
				// between targets.
				return true;
			}
		}
		return false;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// A press counts only on the center icon; that icon is hidden and the drag starts on its
		// row at the finger's x.
		case MotionEvent.ACTION_DOWN:
			if(isCenter(event)) {
				center.setVisibility(View.INVISIBLE);
				dragging = true;
				nowX = (int) event.getX();
				nowY = centerY;
				showMenu();
				postInvalidate();
				invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			//拖动中限制触点范围并重绘
			if(dragging) {
				
				// x is clamped to the span between the side icon centers; with minleft 100 and
				// maxright 600, a touch at x 50 draws at 100.
				if((int)event.getX() < minleft) {
					nowX = minleft;
				} else if ((int) event.getX() > maxright) {
					nowX = maxright;
				} else {
					nowX = (int) event.getX();
				}
				
				// With no menu items, y is pinned to the center row, so the drag is horizontal
				// only; otherwise y may move up freely but not below the center row.
				if(arcLayout.getChildCount() == 0) {
					nowY = maxbottom;
				} else {
					if ((int) event.getY() > maxbottom) {
						nowY = maxbottom;
					} else {
						nowY = (int) event.getY();

					}
				}
				invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// The target is read from the last clamped position, not from the raw release point.
			if (dragging) {
				dragging = false;
				int id = trigger();
				// On a hit the center icon stays hidden after the callback; -3 means nothing was
				// hit, so it reappears.
				if (id != -3) {
					lockListener.onLockTrigger(id);
					center.setVisibility(View.INVISIBLE);
				} else {
					center.setVisibility(View.VISIBLE);
				}
				invalidate();
				left.setImageResource(now_left_id[0]);
				right.setImageResource(R.mipmap.unlock);
				hideMenu();
				return true;
			}
		// An ACTION_UP that arrives while not dragging falls through to here and, with dragging
		// false, also returns false.
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				center.setVisibility(View.VISIBLE);
				invalidate();
				left.setImageResource(now_left_id[0]);
				right.setImageResource(R.mipmap.unlock);
				hideMenu();
				return true;
			}
		}
		return false;
	}
	
	//判断是否点击中心图标
	private boolean isCenter(MotionEvent event) {
		// Runs once on the first press, by which time the layout is measured; the cached rects are
		// not refreshed if the layout later moves.
		if(first) {
			rectcenter = new Rect();
			center.getGlobalVisibleRect(rectcenter);
			centerX = rectcenter.centerX();
			centerY = rectcenter.centerY();
			rectleft = new Rect();
			left.getGlobalVisibleRect(rectleft);
			rectright = new Rect();
			right.getGlobalVisibleRect(rectright);
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
				int statusBarHeight = AppUtils.getStatusBarHeight(mContext);
				rectcenter.top -= statusBarHeight;
				rectcenter.bottom -= statusBarHeight;
				rectleft.top -= statusBarHeight;
				rectleft.bottom -= statusBarHeight;
				rectright.top -= statusBarHeight;
				rectright.bottom -= statusBarHeight;
			} 
			// These limits keep the drag between the side icon centers and no lower than the
			// center icon's middle.
			minleft = rectleft.centerX();
			maxright = rectright.centerX();
			maxbottom = rectcenter.centerY();
			first = false;
			// Half sizes let onDraw draw the drag bitmap at the center icon's size; a 120 px wide
			// icon gives bmpWidth 60.
			bmpHeight = rectcenter.height() / 2;
			bmpWidth = rectcenter.width() / 2;
		}
		if(rectcenter.contains((int)event.getX(), (int)event.getY())) {
			return true;
		} 
		return false;
	}
	
	//拖动松手后触发事件
	private int trigger() {
		// Returns -1 for the left icon and -2 for the right icon, otherwise the index of the first
		// menu item containing the point.
		if(rectleft.contains(nowX, nowY)){
			return -1;
		} else if(rectright.contains(nowX, nowY)) {
			return -2;
		} else {
			for(int i = 0;i < arcLayout.getChildCount();i ++) {
				Rect rect = new Rect();
				arcLayout.getChildAt(i).getGlobalVisibleRect(rect);
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
					int statusBarHeight = AppUtils.getStatusBarHeight(mContext);
					rect.top -= statusBarHeight;
					rect.bottom -= statusBarHeight;
				} 
				//判断释放位置是否处于某个图标上
				if(rect.contains(nowX, nowY)) {
					return i;
				}
			}
		}
		// -3 is the no-target value that onTouchEvent tests for.
		return -3;
	}

	public LockActionCallback getLockListener() {
		return lockListener;
	}

	public void setLockListener(LockActionCallback lockListener) {
		this.lockListener = lockListener;
	}
	
	/**
	 * The layout is made visible before the animators are built, so each item's global rect
	 * reflects its laid-out position.
	 */
	private void showMenu() {
		arcLayout.setVisibility(View.VISIBLE);

		List<com.nineoldandroids.animation.Animator> animList = new ArrayList<com.nineoldandroids.animation.Animator>();

		int size = arcLayout.getChildCount();
		for (int i = 0; i < size; i++) {
			animList.add(createShowItemAnimator(arcLayout.getChildAt(i)));
		}
		
		com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
		// The items play together over 100 ms, and the overshoot makes them spring slightly past
		// their positions.
		animatorSet.setDuration(100);
		animatorSet.setInterpolator(new OvershootInterpolator());
		animatorSet.playTogether((Collection) animList);
		animatorSet.start();
	}
	private void hideMenu() {

		List<com.nineoldandroids.animation.Animator> animList = new ArrayList<com.nineoldandroids.animation.Animator>();

		// Builds the animators from the last child to the first; they still play together.
		for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
			animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
		}
		
		com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
		animatorSet.setDuration(100);
		animatorSet.setInterpolator(new AnticipateInterpolator());
		animatorSet.playTogether((Collection) animList);
		animatorSet.addListener(new MenuHideListener(this));

		animatorSet.start();

	}

	/**
	 * Moves the item onto the top-center of the center icon and makes it fully opaque, then
	 * returns an animator that fades it in from 0 and slides it back to zero translation.
	 */
	private com.nineoldandroids.animation.Animator createShowItemAnimator(View item) {
		Rect rect = new Rect();
		item.getGlobalVisibleRect(rect);
		// If the center icon's centerX is 360 and the item's is 200, dx is 160, so the item starts
		// 160 px to the right.
		float dx = rectcenter.centerX() - rect.centerX();
		float dy = rectcenter.top - rect.centerY();
		com.nineoldandroids.view.ViewHelper.setAlpha(item, 1.0f);
		com.nineoldandroids.view.ViewHelper.setTranslationX(item, dx);
		com.nineoldandroids.view.ViewHelper.setTranslationY(item, dy);

		return com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(item, new com.nineoldandroids.animation.PropertyValuesHolder[] {
				AnimProperties.alpha(0f, 1f),
				AnimProperties.translationX(dx, 0f),
				AnimProperties.translationY(dy, 0f)
		});
	}

	/**
	 * The reverse of the show animator: it fades the item out while sliding it to the center
	 * icon's top-center, with ItemHideListener attached to each item.
	 */
	private com.nineoldandroids.animation.Animator createHideItemAnimator(final View item) {
		Rect rect = new Rect();
		item.getGlobalVisibleRect(rect);
		float dx = rectcenter.centerX() - rect.centerX();
		float dy = rectcenter.top - rect.centerY();
		com.nineoldandroids.animation.Animator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(item, new com.nineoldandroids.animation.PropertyValuesHolder[] {
				AnimProperties.alpha(1f, 0f),
				AnimProperties.translationX(0f, dx),
				AnimProperties.translationY(0f, dy)
		});

		anim.addListener(new ItemHideListener(this, item));

		return anim;

	}
	
	public ArcLayout getArcLayout() {
		return arcLayout;
	}

	public void setArcLayout(ArcLayout arcLayout) {
		this.arcLayout = arcLayout;
	}

	
    /**
     * 锁屏界面操作监听器
     *
     */
	public interface LockActionCallback {
        /**
         * Receives -1 for the left icon, -2 for the right icon, or the index of the chosen arc
         * menu item; it is never called with -3.
         */
        public void onLockTrigger(int id);
    }
}

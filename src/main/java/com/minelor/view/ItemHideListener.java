/*
 * When an item's hide animation ends, clears its X and Y translation through ViewHelper so the
 * item sits back at its laid-out position for the next expand.
 */
package com.minelor.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

// 图标收回动画结束后把它放回原位，下次展开时从原位计算
class ItemHideListener extends AnimatorListenerAdapter {
	final LockView lockView;
	final View item;

	ItemHideListener(LockView lockView, View item) {
		this.lockView = lockView;
		this.item = item;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		ViewHelper.setTranslationX(item, 0f);
		ViewHelper.setTranslationY(item, 0f);
	}
}

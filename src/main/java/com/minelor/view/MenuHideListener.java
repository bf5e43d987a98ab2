/*
 * When the panel's hide animation ends, sets the given LockView's arcLayout to INVISIBLE, so it
 * still keeps its layout space.
 */
package com.minelor.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

// 功能面板收起动画结束后隐藏面板
class MenuHideListener extends AnimatorListenerAdapter {
	final LockView lockView;

	MenuHideListener(LockView lockView) {
		this.lockView = lockView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		lockView.arcLayout.setVisibility(View.INVISIBLE);
	}
}

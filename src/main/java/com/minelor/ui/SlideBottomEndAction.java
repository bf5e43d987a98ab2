package com.minelor.ui;

import android.view.View;

import com.b.a.a_2;
import com.b.a.c;

class SlideBottomEndAction extends c{
    final HomeFragment home;
    final a_2 animation;
    final View view;

    SlideBottomEndAction(final HomeFragment home, final a_2 animation, final View view) {
        this.home = home;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void b(a_2 anim) {
        super.b(anim);
        animation.a();
        view.layout(view.getLeft(), home.activityContainer.getBottom()-view.getHeight(), view.getRight(),home.activityContainer.getBottom());
        home.saveActivityMargins(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}

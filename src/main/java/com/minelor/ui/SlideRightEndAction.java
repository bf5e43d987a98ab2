package com.minelor.ui;

import android.view.View;

import com.b.a.a_2;
import com.b.a.c;

class SlideRightEndAction extends c{
    final HomeFragment home;
    final a_2 animation;
    final View view;

    SlideRightEndAction(final HomeFragment home, final a_2 animation, final View view) {
        this.home = home;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void b(a_2 anim) {
        super.b(anim);
        animation.a();
        // pin the view to the right edge of the container
        view.layout(home.activityContainer.getWidth()-view.getWidth(), view.getTop(), home.activityContainer.getWidth(), view.getBottom());
        home.saveActivityMargins(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}

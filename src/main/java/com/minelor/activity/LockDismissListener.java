package com.minelor.activity;

import android.content.Intent;

/**
 * 回调 b 时上报解锁、关闭界面并广播 unlock
 *
 */
class LockDismissListener implements com.b.a.a_2.a_3 {
    final DragTouchListener owner;

    LockDismissListener(DragTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.b.a.a_2 animator) {

    }

    @Override
    public void b(com.b.a.a_2 animator) {
        owner.activity.reportUnlock();
        owner.activity.finish();
        Intent intent = new Intent();
        intent.setAction("unlock");
        owner.activity.sendBroadcast(intent);
    }

    @Override
    public void c(com.b.a.a_2 animator) {

    }

    @Override
    public void d(com.b.a.a_2 animator) {

    }
}

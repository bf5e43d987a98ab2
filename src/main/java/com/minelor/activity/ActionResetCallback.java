/*
 * HTTP callback that clears LockActivity2's favoritePending flag on success and on failure alike,
 * so the menu accepts the next favorite tap. The response body is never read.
 */
package com.minelor.activity;

class ActionResetCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final LockActivity2 activity;

    ActionResetCallback(final LockActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        this.activity.favoritePending = false;
    }

    @Override
    public void onFailure(final com.lidroid.xutils.exception.HttpException error, final String msg) {
        this.activity.favoritePending = false;
    }
}

/*
 * Parameterless notification interface; implementers receive onDone with no result data.
 */
package com.minelor.callback;

/**
 *
 * @Desc: 列表加载结束后回调接口
 */
public interface DoneCallback {
    void onDone();
}

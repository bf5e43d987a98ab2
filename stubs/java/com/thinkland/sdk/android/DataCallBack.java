// Stand-in for the Juhe data SDK: the answer of a request (called on the main thread).
package com.thinkland.sdk.android;

public interface DataCallBack {
    void onSuccess(int statusCode, String responseString);
    void onFailure(int statusCode, String responseString, Throwable throwable);
    void onFinish();
}

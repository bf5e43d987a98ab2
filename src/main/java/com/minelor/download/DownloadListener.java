/*
 * Declares the callbacks a download reports to: start with a size, progress, pause, cancel, a
 * failure code, and finish.
 */
package com.minelor.download;

/**
 * 描述：下载相关进度监听
 */
public interface DownloadListener {
    public void onStart(long size);
	public void onProgress(long size, long currentRead,  int progress);
	public void onPause();
	public void onCancel();
	public void onFailure(int code);
	public void onFinish();
}

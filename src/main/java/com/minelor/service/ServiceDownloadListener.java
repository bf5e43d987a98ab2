/*
 * Created for each download by DownloadService.onStartCommand; each callback stores and broadcasts
 * the new type for its id.
 */
package com.minelor.service;

import com.minelor.download.DownloadListener;

/**
 * 把 DownloadTask 的进度转成服务的状态、记录与广播
 */
class ServiceDownloadListener implements DownloadListener {
	final DownloadService service;
	final int id;
	/**
	 * Last percent seen. It starts at 0, so onStart broadcasts 0 for a new download, and pause and
	 * failure save this value.
	 */
	int progress;

	ServiceDownloadListener(DownloadService service, int id) {
		this.service = service;
		this.id = id;
	}

	@Override
	public void onStart(long size) {
		service.update(id, 2, progress);
	}

	@Override
	public void onProgress(long size, long currentRead, int progress) {
		this.progress = progress;
		service.save(id, progress, 0);
		service.update(id, 2, progress);
	}

	@Override
	public void onPause() {
		service.save(id, progress, 0);
		service.update(id, 4, -1);
	}

	/**
	 * Cancel writes no Download row, so an earlier row keeps its old progress.
	 */
	@Override
	public void onCancel() {
		service.update(id, 0, -1);
	}

	@Override
	public void onFailure(int code) {
		service.save(id, progress, 2);
		service.update(id, -1, -1);
	}

	@Override
	public void onFinish() {
		service.save(id, 100, 1);
		service.update(id, 3, 100);
	}
}

/*
 * Runs the same download flow with a different broadcast action and the app_id extra. It sets only
 * its own instance and writes no Download rows.
 */
package com.minelor.service;

import java.util.Map;

/**
 * 推荐应用的下载：状态按 app_id 记在 downloadStates，进度由 DownloadManager 按下载地址保存，
 * 广播 com.minelor.downloadapp（app_id, type, progress）。
 */
public class DownloadServiceApp extends DownloadService {
	public static DownloadServiceApp instance;
	/**
	 * Same map object as statusMap, so update fills it.
	 */
	public Map<Integer, Integer> downloadStates = statusMap;

	public DownloadServiceApp() {
		action = "com.minelor.downloadapp";
		idName = "app_id";
	}

	@Override
	void attach(boolean created) {
		instance = created ? this : null;
	}

	@Override
	void save(int id, int progress, int finish) {
	}
}

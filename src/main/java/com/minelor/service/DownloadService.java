/*
 * Started service that runs one download per start intent. onStartCommand marks the id as waiting
 * and hands the url to DownloadManager. A ServiceDownloadListener bound to that id reports back
 * through update, which records the type in statusMap and broadcasts it, and through save, which
 * rewrites the Download row. DownloadServiceApp changes action, idName, attach and save.
 */
package com.minelor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.minelor.app.TTHApplication;
import com.minelor.download.DownloadManager;
import com.minelor.sql.Download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 任务应用的下载：文件存到 /pf/apps/，状态按 task_id 记在 statusMap 与 Download 表，
 * 广播 com.minelor.download（task_id, type, progress）。
 * type：0未下载 1等待下载 2下载中 3下载完成未安装 4下载暂停/未完成 -1下载失败
 */
public class DownloadService extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy through attach; DownloadServiceApp overrides
	 * attach, so this stays unset for that subclass.
	 */
	public static DownloadService instance;
	public Map<Integer, Integer> statusMap = new ConcurrentHashMap<Integer, Integer>();
	String action = "com.minelor.download";
	String idName = "task_id";

	@Override
	public void onCreate() {
		super.onCreate();
		attach(true);
	}

	void attach(boolean created) {
		instance = created ? this : null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start without an intent does nothing; a missing id extra gives 0.
		if (intent != null) {
			int id = intent.getIntExtra(idName, 0);
			update(id, 1, -1);
			DownloadManager.getInstance().startDownload(intent.getStringExtra("download_url"),
					Environment.getExternalStorageDirectory() + "/pf/apps/", intent.getStringExtra("appfilename"),
					new ServiceDownloadListener(this, id));
		}
		return START_NOT_STICKY;
	}

	void update(int id, int type, int progress) {
		statusMap.put(id, type);
		Intent intent = new Intent(action).putExtra(idName, id).putExtra("type", type);
		// A negative progress means none, so the broadcast then has no progress extra, as for the
		// waiting state sent from onStartCommand.
		if (progress >= 0) {
			intent.putExtra("progress", progress);
		}
		sendBroadcast(intent);
	}

	// finish：0未完成 1已完成 2失败
	void save(int id, int progress, int finish) {
		try {
			// Deleting by task_id before saving leaves one row per task; the column name is fixed
			// and does not follow idName.
			TTHApplication.dbUtils.delete(Download.class, WhereBuilder.b("task_id", "=", id));
			Download download = new Download();
			download.setTask_id(id);
			download.setProgress(progress);
			download.setFinish(finish);
			TTHApplication.dbUtils.save(download);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		attach(false);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

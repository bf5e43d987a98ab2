/*
 * Keeps one shared manager that runs download tasks on a pool of five threads and tracks the live
 * ones in a map keyed by a hash of the URL. startDownload reuses a tracked task or creates a new
 * one, and submits it only while it is ready or paused. Pause, cancel and toggle change the state
 * of the tracked task, and a TaskCallback removes the entry when the task ends. Progress is read
 * from the database record for the URL, not from the live task.
 */
package com.minelor.download;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.minelor.app.TTHApplication;
import com.minelor.sql.DownloadInfo;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理类
 */
public class DownloadManager {
	private static DownloadManager instance;
	//文件下载线程池
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	//当前任务HashMap
	Map<String,DownloadTask> tasks = new HashMap<>();
	public static DownloadManager getInstance(){
		if (instance == null) {
			synchronized (DownloadManager.class) {
				instance = new DownloadManager();
			}
		}
		return instance;
	}

	/**
	 * 开始下载
	 * @param url 下载任务的url
	 * @param savePath 下载文件存储目录
	 * @param fileName 下载文件文件名
	 * @param listener 进度监听器
	 */
	public void startDownload(String url,String savePath,String fileName,DownloadListener listener){

		DownloadTask task;

		// An entry for the same URL is reused, so a task that is already downloading is not
		// submitted a second time.
		if( tasks.get(taskKey(url)) != null ){
			task = tasks.get(taskKey(url));
		}else {
			task = new DownloadTask();
		}

		// In any other state, such as DOWNLOAD, the call does nothing, and the new paths and
		// listener are not applied.
		if(task.getState() == TaskState.READY || task.getState() == TaskState.PAUSE){
			executor.submit(task.setUrl(url).setSavePath(savePath).setFileName(fileName).setDownloadListener(listener).setOnTaskEndListener(new TaskCallback(this, url)));
			Logger.log("下载任务开始："+taskKey(url));
			tasks.put(taskKey(url),task);
		}

	}
	public void pauseDownload(String url){
		Logger.log("下载任务暂停："+taskKey(url));
		DownloadTask task = tasks.get(taskKey(url));

		if(task != null){
			task.setState(TaskState.PAUSE);
		}else {
			Logger.log("任务不存在");
		}
	}
	public void cancelDownload(String url){
		DownloadTask task = tasks.get(taskKey(url));

		if(task != null){
			// Cancelling drops the entry at once; an unknown URL is ignored.
			task.setState(TaskState.CANCAL);
			tasks.remove(taskKey(url));
		}
	}
	public void toggle(String url){
		DownloadTask task = tasks.get(taskKey(url));
		if(task != null && task.getState() == TaskState.DOWNLOAD){
			task.setState(TaskState.PAUSE);
		}else if(task != null){
			task.setState(TaskState.READY);
			executor.submit(task);
		}
	}
	public int getProgress(String url){
		DownloadInfo info = null;
		try {
            info  = TTHApplication.dbUtils.findFirst(Selector.from(DownloadInfo.class).where("download_url", "=", url));
		} catch (DbException e) {
			e.printStackTrace();
		}

		// Returns -1 when no record exists or the query throws.
		return info!=null ? info.getProgress() : -1;
	}
	/**
	 * Every lookup, insert and removal, including TaskCallback's, must key by this hash so they
	 * match the same entry.
	 */
	static String taskKey(String url){
		return ParamEncoder.hash(url);
	}
	
	
}

/*
 * Removes the ended task from the manager's task map, under the same URL hash key that the manager
 * stored it with.
 */
package com.minelor.download;

/**
 * 任务结束时从当前任务表中移除
 */
class TaskCallback implements DownloadTask.OnTaskEndListener{
	final DownloadManager manager;
	final String url;

	TaskCallback(DownloadManager manager,String url){
		this.manager=manager;
		this.url=url;
	}

	@Override
	public void onTaskEnd(){
		manager.tasks.remove(DownloadManager.taskKey(url));
	}
	
}

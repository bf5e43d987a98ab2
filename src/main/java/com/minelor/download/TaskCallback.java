package com.minelor.download;

/**
 * 任务结束时从当前任务表中移除
 */
class TaskCallback implements DownloadTask.OnTaskEndListener{
	final DownloadManager outer;
	final String url;

	TaskCallback(DownloadManager manager,String path){
		this.outer=manager;
		this.url=path;
	}

	@Override
	public void onTaskEnd(){
		outer.tasks.remove(DownloadManager.taskKey(url));
	}
	
}

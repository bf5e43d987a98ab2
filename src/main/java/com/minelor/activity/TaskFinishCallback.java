/*
 * Handles the server's reply to a task-finish check for one task id. When the user is still logged
 * in and the result is finish, the matching Task rows are deleted from the local database. Any
 * other result, a parse or database error, or a failed request leaves the local task in place.
 */
package com.minelor.activity;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.sql.Task;
import com.minelor.util.Logger;

import org.json.JSONObject;

class TaskFinishCallback extends RequestCallBack<String> {
	
	final DownloadActivity activity;
	final int taskId;
	
	TaskFinishCallback(DownloadActivity activity, int taskId) {
		this.activity = activity;
		this.taskId = taskId;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug("" + responseInfo.result);
			if(TTHApplication.isNotLoginResult(json)) {
				// Only finish deletes, and the delete removes every row whose task_id equals this
				// callback's id.
				if(json.getString("result").equals("finish")) {
					//删除本地任务
					TTHApplication.dbUtils.delete(Task.class, WhereBuilder.b("task_id", "=", taskId));
				}
			}
		} catch(Exception e) {
			
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
	}
	
}

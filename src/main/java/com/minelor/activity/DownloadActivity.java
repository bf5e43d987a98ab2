/*
 * Shows the user's ad tasks split into an installed list and a not-yet-installed list, and tracks
 * download progress for the second. Each onResume registers a receiver for "com.minelor.download"
 * broadcasts and calls loadList, which requests the task list and passes the response to
 * DownloadListCallback. refreshList sorts allItems using installed package names, saved Download
 * rows and the APK file on external storage. It then updates both headers and the empty view, and
 * asks the server to delete tasks that are neither installed nor downloaded. The receiver finds
 * tasks through uninstalledIndex, so it only acts on tasks placed by the latest refreshList.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.AdTask;
import com.minelor.service.DownloadService;
import com.minelor.sql.Download;
import com.minelor.sql.Task;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.GrapeListview;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class DownloadActivity extends Activity {
	private final String listPath = "download/list";
	private final String testingPath = "task/testing";
	private final String deletePath = "download/del";
	/**
	 * Source list that refreshList sorts; this class only reads it, so whatever fills it decides
	 * which tasks can appear at all.
	 */
	List<AdTask> allItems = new ArrayList<AdTask>();
	List<AdTask> installedItems = new ArrayList<AdTask>();
	List<AdTask> uninstalledItems = new ArrayList<AdTask>();
	/**
	 * Tasks that are neither installed nor backed by an existing APK file; refreshList sends their
	 * IDs to the delete path.
	 */
	List<AdTask> pendingItems = new ArrayList<AdTask>();
	Set<String> installedPackages = new TreeSet<String>();
	/**
	 * Keyed by task_id, so if two Download rows share an id the one later in findAll order wins.
	 */
	Map<Integer, Download> downloadsByTask = new TreeMap<Integer, Download>();
	/**
	 * Maps a task id to its position in uninstalledItems so the receiver can update progress
	 * without searching; positions hold only until the next refreshList rebuilds the list.
	 */
	Map<Integer, Integer> uninstalledIndex = new TreeMap<Integer, Integer>();
	/**
	 * Status code per task id read by the list adapter; refreshList overwrites entries task by
	 * task instead of clearing the map, and the receiver also writes into it.
	 */
	Map<Integer, Integer> statusByTask = new TreeMap<Integer, Integer>();
	Map<Integer, Boolean> checkedByTask = new TreeMap<Integer, Boolean>();
	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.neterror)
	LinearLayout netErrorLayout;
	@ViewInject(R.id.loading)
	LinearLayout loadingLayout;
	@ViewInject(R.id.listnull)
	LinearLayout emptyLayout;
	@ViewInject(R.id.layout)
	LinearLayout uninstalledLayout;
	@ViewInject(R.id.install_layout)
	LinearLayout installedLayout;
	@ViewInject(R.id.text)
	TextView uninstalledText;
	@ViewInject(R.id.install_text)
	TextView installedText;
	@ViewInject(R.id.install_list)
	GrapeListview installedList;
	@ViewInject(R.id.list)
	GrapeListview uninstalledList;
	BaseAdapter installedAdapter;
	BaseAdapter uninstalledAdapter;
	DownloadReceiver receiver;
	/**
	 * Set in initViews during onCreate, so it refers to the most recently created
	 * DownloadActivity.
	 */
	public static DownloadActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		// Must run before initViews and the other setup calls, because those read @ViewInject
		// fields that stay null until injection.
		ViewUtils.inject(this);
		initViews();
		initAdapters();
		bindClicks();
	}

	private void initAdapters() {
		uninstalledAdapter = new DownloadListAdapter(this);
		installedAdapter = new InstalledAppsAdapter(this);
		uninstalledList.setAdapter(uninstalledAdapter);
		installedList.setAdapter(installedAdapter);
		installedList.setHasMoreItems(false);
		uninstalledList.setHasMoreItems(false);
	}

	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	private void initViews() {
		instance = this;
		titleView.setText(R.string.download);
	}

	private void bindClicks() {
		backButton.setOnClickListener(new DownloadCloseListener(this));
		netErrorLayout.setOnClickListener(new DownloadRefreshListener(this));
		emptyLayout.setOnClickListener(new DownloadReloadListener(this));
	}

	/**
	 * Shows the loading overlay and sends a GET whose single "info" parameter is "phone|userKey"
	 * passed through ParamEncoder.encode. Nothing here hides the overlay; that is left to the work
	 * DownloadListCallback does with the response.
	 */
	public void loadList() {
		showLoading();
		com.lidroid.xutils.http.RequestParams httpRequest = new com.lidroid.xutils.http.RequestParams();
		StringBuilder infoValue = new StringBuilder();
		infoValue.append(TTHApplication.phone);
		infoValue.append("|");
		infoValue.append(TTHApplication.userKey);
		httpRequest.addQueryStringParameter("info", ParamEncoder.encode(infoValue.toString(), ""));
		Logger.debug("http://www.appserver.example/" + listPath);
		// The HTTP client is shared application-wide, so the user agent is set on it right before
		// each send.
		TTHApplication.httpUtils
				.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://www.appserver.example/" + listPath, httpRequest,
				new DownloadListCallback(this));
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
		TextView info;
		TextView operation;
		ProgressBar progress;
	}

	/**
	 * Deletes any Task rows with this task_id before inserting, so one successful call leaves a
	 * single row for the id. A DbException is only printed; if the delete throws, the save is
	 * skipped as well.
	 */
	void saveTask(int taskId, int adId, String packagename, String url) {
		try {

			TTHApplication.dbUtils.delete(Task.class,
					com.lidroid.xutils.db.sqlite.WhereBuilder.b("task_id", "=", taskId));
			Task task = new Task();
			task.setAd_id(adId);
			task.setTask_id(taskId);
			task.setPackagename(packagename);
			task.setUrl(url);
			TTHApplication.dbUtils.save(task);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears and rebuilds the derived lists from allItems. It takes a set of installed package
	 * names and a map of saved Download rows, then puts each task into the installed, uninstalled
	 * or pending list, updates the two adapters and section visibility, and finally requests
	 * server deletion of the pending tasks.
	 */
	public void refreshList() {
		installedItems.clear();
		uninstalledItems.clear();
		pendingItems.clear();
		installedPackages.clear();
		downloadsByTask.clear();
		uninstalledIndex.clear();

		PackageManager manager = getPackageManager();
		// Only packageName is read, so flag 0 is enough.
		List<PackageInfo> packageInfoList = manager.getInstalledPackages(0);
		for (PackageInfo packageInfo : packageInfoList) {
			installedPackages.add(packageInfo.packageName);
		}
		List<Download> downloadList = new ArrayList<Download>();
		try {
			// If findAll throws, downloadList stays the empty list created above; the null check
			// below covers a null result.
			downloadList = TTHApplication.dbUtils.findAll(Download.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (downloadList != null) {
			for (Download download : downloadList) {
				downloadsByTask.put(download.getTask_id(), download);
			}
		}

		// map the saved finish state of each downloaded task to a display status
		for (AdTask task : allItems) {
			// The installed check comes first, so an installed app lands in installedItems even if
			// it also has a download record.
			if (installedPackages.contains(task.getPackageName())) {
				installedItems.add(task);
				continue;
			}
			if (downloadsByTask.containsKey(task.getTaskId())) {
				// The APK name comes from ParamEncoder.hash of the app URL, so the same URL always
				// points at the same file under /pf/apps.
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/pf/apps/" + ParamEncoder.hash(task.getAppUrl())
						+ ".apk");
				if (file.exists()) {
					task.setProgress(downloadsByTask.get(task.getTaskId())
							.getProgress());
					task.setFinish(downloadsByTask.get(task.getTaskId()).getFinish());
					// The index is taken before add, so it equals the new element's position: with
					// two items already present, this task gets index 2.
					uninstalledIndex.put(task.getTaskId(), uninstalledItems.size());
					uninstalledItems.add(task);
					// A live status from a running DownloadService takes priority over the saved
					// finish value.
					if (DownloadService.instance != null) {
						if (DownloadService.instance.statusMap.get(task.getTaskId()) != null) {
							statusByTask.put(task.getTaskId(),
									DownloadService.instance.statusMap.get(task.getTaskId()));
						} else {
							// Saved finish 0 maps to status 4, 1 to 3 and 2 to -1; any other value
							// leaves the task's earlier status entry unchanged.
							switch (task.getFinish()) {
							case 0:
								statusByTask.put(task.getTaskId(), 4);
								break;
							case 1:
								statusByTask.put(task.getTaskId(), 3);
								break;
							case 2:
								statusByTask.put(task.getTaskId(), -1);
								break;
							}
						}
					} else {
						switch (task.getFinish()) {
						case 0:
							statusByTask.put(task.getTaskId(), 4);
							break;
						case 1:
							statusByTask.put(task.getTaskId(), 3);
							break;
						case 2:
							statusByTask.put(task.getTaskId(), -1);
							break;
						}
					}
					continue;
				} else {
					// A download record whose file is gone gets status 4, and the task then falls
					// through into pendingItems.
					statusByTask.put(task.getTaskId(), 4);
				}
			}
			pendingItems.add(task);
		}
		installedAdapter.notifyDataSetChanged();
		uninstalledAdapter.notifyDataSetChanged();
		if (uninstalledItems.isEmpty()) {
			uninstalledLayout.setVisibility(View.GONE);
		} else {
			// The header shows the count, e.g. three uninstalled tasks give "未安装应用（3）".
			uninstalledText.setText("未安装应用（" + uninstalledItems.size() + "）");
			uninstalledLayout.setVisibility(View.VISIBLE);
		}

		if (installedItems.isEmpty()) {
			installedLayout.setVisibility(View.GONE);
		} else {
			installedText.setText("已安装应用（" + installedItems.size() + "）");
			installedLayout.setVisibility(View.VISIBLE);
		}

		// The empty view appears only when both visible lists are empty, even if pendingItems
		// still holds tasks.
		if (installedItems.isEmpty() && uninstalledItems.isEmpty()) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}

		// tasks that are neither installed nor downloaded are sent for deletion
		if (!pendingItems.isEmpty()) {
			// Joins the pending IDs with commas and no trailing separator, e.g. tasks 12, 15 and
			// 20 give "12,15,20".
			String taskIds = "";
			for (int i = 0; i < pendingItems.size(); i++) {
				if (i == 0) {
					taskIds += pendingItems.get(i).getTaskId();
				} else {
					taskIds += "," + pendingItems.get(i).getTaskId();
				}
			}
			deleteDownloads(taskIds);
		}
	}

	/**
	 * Sends "phone|userKey|taskIds" to the delete path; DeleteRecordCallback receives the
	 * response.
	 */
	private void deleteDownloads(String taskIds) {
		com.lidroid.xutils.http.RequestParams httpRequest = new com.lidroid.xutils.http.RequestParams();
		StringBuilder infoValue = new StringBuilder();
		infoValue.append(TTHApplication.phone);
		infoValue.append("|");
		infoValue.append(TTHApplication.userKey);
		infoValue.append("|");
		infoValue.append(taskIds);
		httpRequest.addQueryStringParameter("info", ParamEncoder.encode(infoValue.toString(), ""));
		Logger.debug("http://www.appserver.example/" + deletePath);
		TTHApplication.httpUtils
				.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils
				.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://www.appserver.example/" + deletePath, httpRequest,
				new DeleteRecordCallback(this));
	}

	/**
	 * Builds the info value as phone, userKey, adId, taskType, the current time as yyyy-MM-dd
	 * HH:mm:ss, MAC address, a literal 0, taskId and the device ID, all separated by "|". The
	 * taskId is also passed to TaskFinishCallback.
	 */
	void reportTesting(Context context, int adId, int taskType,
			int taskId) {
		com.lidroid.xutils.http.RequestParams httpRequest = new com.lidroid.xutils.http.RequestParams();
		StringBuilder infoValue = new StringBuilder();
		infoValue.append(TTHApplication.phone);
		infoValue.append("|");
		infoValue.append(TTHApplication.userKey);
		infoValue.append("|");
		infoValue.append(adId);
		infoValue.append("|");
		infoValue.append(taskType);
		infoValue.append("|");
		infoValue.append(new org.joda.time.DateTime(new Date()).toString("yyyy-MM-dd HH:mm:ss"));
		infoValue.append("|");
		infoValue.append(TTHApplication.macAddress);
		infoValue.append("|");
		infoValue.append(0);
		infoValue.append("|");
		infoValue.append(taskId);
		// getDeviceId requires the READ_PHONE_STATE permission on the platform.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		infoValue.append("|");
		infoValue.append(tm.getDeviceId());
		httpRequest.addQueryStringParameter("info", ParamEncoder.encode(infoValue.toString(), ""));
		Logger.debug("http://www.appserver.example/" + testingPath);
		TTHApplication.httpUtils
				.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils
				.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://www.appserver.example/" + testingPath, httpRequest,
				new TaskFinishCallback(this, taskId));
	}

	private class DownloadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Missing extras fall back to 0 for both id and type.
			int taskId = intent.getIntExtra("task_id", 0);
			int status = intent.getIntExtra("type", 0);
			// Broadcasts for tasks outside the current uninstalled list are ignored.
			if (uninstalledIndex.get(taskId) != null) {
				statusByTask.put(taskId, status);
				uninstalledAdapter.notifyDataSetChanged();
				if (intent.hasExtra("progress")) {
					int progress = intent.getIntExtra("progress", 0);
					uninstalledItems.get(uninstalledIndex.get(taskId)).setProgress(
							progress);
				}
			}
		}

	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context too; the viewer is
	 * chosen by the MIME type from getMimeType.
	 */
	void openFile(File file) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置intent的Action属性
		intent.setAction(Intent.ACTION_VIEW);
		// 获取文件file的MIME类型
		String type = getMimeType(file);
		// 设置intent的data和Type属性。
		intent.setDataAndType(/* uri */Uri.fromFile(file), type);
		// 跳转
		startActivity(intent);

	}

	private String getMimeType(File file) {
		String type = "*";
		String fName = file.getName();
		// 获取后缀名前的分隔符"."在fName中的位置。
		int dotIndex = fName.lastIndexOf(".");
		/* 获取文件的后缀名 */
		String end = fName.substring(dotIndex + 1, fName.length()).toLowerCase();
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
				|| end.equals("xmf") || end.equals("ogg")
				|| end.equals("wav")) {
			type = "audio";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video";
		} else if (end.equals("jpg") || end.equals("gif")
				|| end.equals("png") || end.equals("jpeg")
				|| end.equals("bmp")) {
			type = "image";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else {
			type = "*";
		}

		if (end.equals("apk")) {
			return type;
		} else {
			type += "/*";
		}
		return type;
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.minelor.download");
		receiver = new DownloadReceiver();
		registerReceiver(receiver, filter);
		MobclickAgent.onResume(this);
		loadList();
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// Any exception from unregistering is swallowed so that onPause cannot fail here.
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		MobclickAgent.onPause(this);
	}
}

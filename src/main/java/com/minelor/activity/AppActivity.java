/*
 * Shows the details of one ad task: a WebView loads the task's page, and a bottom button shows the
 * app's download or install state. initWebView reads the task_id and type intent extras, then
 * loadDetails sends an encoded GET request whose reply goes to AppDetailsCallback. renderTask and
 * refreshButtonState work out the button text by checking, in order, DownloadService's statusMap,
 * the local Download row, the installed packages and the APK file on external storage. While the
 * screen is resumed, DownloadReceiver listens for "com.minelor.download" broadcasts and updates
 * downloadState and progress live. Within this class, only that receiver enables the download
 * button.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.AdItem;
import com.minelor.service.DownloadService;
import com.minelor.sql.Download;
import com.minelor.sql.Task;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class AppActivity extends Activity {

    public static AppActivity instance = null;
    @ViewInject(R.id.web)
    WebView webView;
    @ViewInject(R.id.title)
    TextView titleView;
    @ViewInject(R.id.btn)
    FrameLayout downloadButton;
    @ViewInject(R.id.btn_text)
    TextView buttonText;
    @ViewInject(R.id.back)
    ImageView backButton;
    @ViewInject(R.id.neterror)
    LinearLayout errorView;
    @ViewInject(R.id.loading)
    LinearLayout loadingView;
    @ViewInject(R.id.progress)
    ProgressBar progressBar;
    /**
     * This class never assigns task. renderTask and the receiver do nothing while it is null, and
     * refreshButtonState and saveTask assume it is set.
     */
    AdItem task;
    DownloadReceiver receiver;
    /**
     * Read from the "task_id" extra, default 0. It keys the statusMap lookup, the Download and
     * Task rows, and the detail request.
     */
    int taskId;

    // 请求用的路径
    private final String detailsPath = "addetails";
    // 检测提交的路径
    private final String testingPath = "task/testing";

    /**
     * Read from the "type" extra, default 0; a value of 2 hides the download button.
     */
    int type;
    boolean firstLoad = true;
    boolean downloadDeclined = false;

    //0未下载 1等待下载 2下载中 3下载完成未安装 4下载出错 -1下载失败 5已安装
    int downloadState = 0;
    /**
     * Last known percentage. It is written by the receiver's state 2 and by refreshButtonState
     * when it finds an unfinished download record.
     */
    int progress = 0;
    /**
     * File name looked for under /pf/apps/ on external storage when deciding between download and
     * install.
     */
    String apkName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app);
        ViewUtils.inject(this);
        // The button stays disabled until a matching download broadcast arrives.
        downloadButton.setEnabled(false);
        // Must come before loadDetails, because it sets taskId, which the request sends.
        initWebView();
        bindClickListeners();
        // 请求详情
        loadDetails();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    final void saveTask() {
        try {
            // Delete-then-save means repeated calls leave one row from this method per task_id.
            // Database errors are printed and otherwise ignored.
            TTHApplication.dbUtils.delete(Task.class, WhereBuilder.b("task_id", "=", taskId));
            Task localTask = new Task();
            localTask.setAd_id(task.getAdId());
            localTask.setTask_id(task.getTaskId());
            localTask.setPackagename(task.getPackageName());
            localTask.setUrl(task.getAppUrl());
            TTHApplication.dbUtils.save(localTask);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void renderTask() {
        if (task != null) {
            titleView.setText(task.getAdName());
            if (task.getAdUrl().startsWith("http")) {
                webView.loadUrl(task.getAdUrl());
            } else {
                webView.loadUrl("http://" + task.getAdUrl());
            }
            refreshButtonState();
        }
    }

    public void refreshButtonState() {
        // The service's in-memory status replaces downloadState only when the service is running
        // and has an entry for this task.
        if (DownloadService.instance != null && DownloadService.instance.statusMap.get(taskId) != null) {
            downloadState = DownloadService.instance.statusMap.get(taskId);
        }

        // 本地保存的已下载记录
        Download download = null;
        try {
            // If the database query fails, download stays null, which is treated the same as
            // having no record.
            download = TTHApplication.dbUtils.findFirst(Selector.from(Download.class).where("task_id", "=", taskId));
        } catch (DbException e) {
        }

        // An installed package wins over every other source: the method sets state 5 and returns
        // before the switch, leaving the progress bar untouched.
        List<PackageInfo> packages = this.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (task.getPackageName().equals(packageInfo.packageName)) {
                // 已安装的应用
                buttonText.setText("打开应用");
                downloadState = 5;
                return;
            }
        }

        // For example, state 0 with a Download row whose finish is 1 and whose APK file exists
        // becomes state 3, shows install text and fills the bar to 100.
        switch (downloadState) {
            //待下载
            case 0:
                // 判断有没有下载记录
                if (download != null) {
                    // 如果下载过，判断下载文件是否存在、
                    File apkFile = new File(Environment.getExternalStorageDirectory() + "/pf/apps/" + apkName);
                    // A record counts only if its file still exists; if the file was deleted, the
                    // button falls back to plain download.
                    if (apkFile.exists()) {
                        // 存在，继续判断下载是否已完成
                        switch (download.getFinish()) {
                            case 0: // 下载未完成
                                buttonText.setText("继续下载");
                                progress = download.getProgress();
                                progressBar.setProgress(download.getProgress());
                                break;
                            case 1: // 下载已完成
                                downloadState = 3;
                                buttonText.setText("立即安装");
                                progressBar.setProgress(100);
                                break;
                            // Any finish value other than 0 or 1 shows the retry text.
                            default:
                                buttonText.setText("下载失败，点击重新下载");
                                break;
                        }
                    } else {
                        buttonText.setText("立即下载");
                    }
                } else {
                    buttonText.setText("立即下载");
                }
                break;
            //等待下载
            case 1:
                buttonText.setText("下载中，进度：0%");
                break;
            //下载中
            case 2:
                // This local variable hides the progress field, so the field is not updated in
                // this case.
                int progress = 0;
                if (download != null) {
                    progress = download.getProgress();
                }
                buttonText.setText("下载中，进度：" + progress + "%");
                progressBar.setProgress(progress);
                break;
            //下载完成未安装
            case 3:
                File apkFile = new File(Environment.getExternalStorageDirectory() + "/pf/apps/" + apkName);
                if (apkFile.exists()) {
                    buttonText.setText("立即安装");
                } else {
                    // A completed download whose file has since been removed resets to state 0.
                    downloadState = 0;
                    buttonText.setText("立即下载");
                }
                break;
            //下载出错
            case 4:
                int currentProgress = download.getProgress();
                progressBar.setProgress(currentProgress);
                buttonText.setText("继续下载");
                break;
            // This covers -1 and 5, among others: an app in state 5 that is no longer installed
            // misses the early return and lands here, resetting to 0.
            default:
                buttonText.setText("立即下载");
                downloadState = 0;
                break;
        }

    }

    final void postTaskReport(Context context, int adId, int type, int taskId) {
        RequestParams params = new RequestParams();
        StringBuilder srcBuilder = new StringBuilder();
        // Pipe-joined fields: phone|userKey|adId|type|timestamp (yyyy-MM-dd
        // HH:mm:ss)|macAddress|0|taskId, with the device id appended next. The type parameter
        // hides the type field.
        srcBuilder.append(TTHApplication.phone).append("|").append(TTHApplication.userKey).append("|").append(adId).append("|").append(type).append("|").append(new DateTime(new Date()).toString("yyyy-MM-dd HH:mm:ss")).append("|").append(TTHApplication.macAddress).append("|").append(0).append("|").append(taskId);
        TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Requires the READ_PHONE_STATE permission. If this returns null, StringBuilder appends
        // the text "null".
        String szImei = TelephonyMgr.getDeviceId();
        srcBuilder.append("|").append(szImei);

        params.addQueryStringParameter("info", ParamEncoder.encode(srcBuilder.toString(), ""));
        String url = "http://www.service.example/" + testingPath;
        Logger.debug(url);
        url = "http://www.service.example/" + testingPath;
        Logger.debug(url);
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        // The reply goes asynchronously to AppTaskFinishCallback, together with the taskId.
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.service.example/" + testingPath, params, new AppTaskFinishCallback(this, taskId));
    }

    private void bindClickListeners() {
        // 顶部导航返回按钮
        backButton.setOnClickListener(new AppCloseListener(this));
        // 点击屏幕重新加载
        errorView.setOnClickListener(new AppReloadListener(this));
        // 下载
        downloadButton.setOnClickListener(new AppDownloadClickListener(this));
    }

    private void initWebView() {
        AppActivity.instance = this;
        // 获取启动参数
        type = this.getIntent().getIntExtra("type", 0);
        if(type == 2) {
            downloadButton.setVisibility(View.GONE);
        }
        this.taskId = this.getIntent().getIntExtra("task_id", 0);
        AppWebViewClient webViewClient = new AppWebViewClient(this);
        webView.setOnKeyListener(new AppKeyListener(this));
        // Wide viewport plus overview mode makes pages fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
    }

    // 打开文件
    final void openFile(File file) {
        Intent intent = new Intent();
        // NEW_TASK lets the viewer, such as the package installer for an APK, start in its own
        // task. If no app handles the type, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        // 获取文件file的MIME类型
        String type = getMimeType(file);
        // 设置intent的data和Type属性。
        intent.setDataAndType(Uri.fromFile(file), type);
        // 跳转
        startActivity(intent);
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    private String getMimeType(File file) {
        String type;
        String fName = file.getName();
        /* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        // 按扩展名的类型决定MIME类型
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            // 如果无法直接打开，跳出列表由用户选择
            type = "*";
        }

        if (end.equals("apk")) {

        } else {
            type += "/*";
        }

        return type;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any page load when the activity is no longer visible.
        webView.stopLoading();
    }

    private void loadDetails() {
        // The loading view stays visible until some other code calls the public hideLoading.
        showLoading();
        titleView.setText("应用详情");
        // 发送请求
        RequestParams params = new RequestParams();
        StringBuilder srcBuilder = new StringBuilder();
        // Source string is phone|userKey|taskId before encoding.
        srcBuilder.append(TTHApplication.phone).append("|").append(TTHApplication.userKey).append("|").append(taskId);
        params.addQueryStringParameter("info", ParamEncoder.encode(srcBuilder.toString(), ""));
        String url = "http://www.service.example/" + detailsPath;
        Logger.debug(url);
        url = "http://www.service.example/" + detailsPath;
        Logger.debug(url);
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.service.example/" + detailsPath, params, new AppDetailsCallback(this));
    }

    /**
     * Broadcasts are ignored before task is set or when their task_id belongs to another task.
     * States 0 and 5 still overwrite downloadState but change no views.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 当前显示的页面就是正在下载的项目才设置按钮显示状态
            if (task == null) {
                return;
            }
            if (intent.getIntExtra("task_id", 0) != task.getTaskId()) {
                return;
            }

            //0未下载 1等待下载 2下载中 3下载完成未安装 4下载出错 -1下载失败 5已安装
            downloadState = intent.getIntExtra("type", 0);
            switch (downloadState) {
                case -1:
                    downloadButton.setEnabled(true);
                    buttonText.setText("下载失败，点击重新下载");
                    break;
                case 4:
                    downloadButton.setEnabled(true);
                    buttonText.setText("继续下载");
                    break;
                case 3:
                    downloadButton.setEnabled(true);
                    buttonText.setText("立即安装");
                    break;
                case 2:
                    downloadButton.setEnabled(true);
                    progress = intent.getIntExtra("progress", 0);
                    buttonText.setText("下载中，进度：" + progress + "%");
                    progressBar.setProgress(progress);
                    break;
                case 1:
                    downloadButton.setEnabled(true);
                    // Unlike refreshButtonState, which shows 0% here, this shows the last stored
                    // progress field.
                    buttonText.setText("下载中，进度：" + progress + "%");
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.minelor.download");
        // A new receiver is registered on each resume and unregistered in onPause, so updates
        // arrive only while the screen is in the foreground.
        receiver = new DownloadReceiver();
        this.registerReceiver(receiver, filter);
        MobclickAgent.onResume(this);

        // Re-rendering on resume picks up changes made while away, such as an app installed from
        // the installer screen.
        if (task != null) {
            renderTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Exceptions here, such as the receiver not being registered, are swallowed so that
            // onPause always reaches MobclickAgent.onPause.
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        MobclickAgent.onPause(this);
    }
}

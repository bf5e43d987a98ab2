/*
 * Shows one app's detail page: it fetches details for the intent's app_id, loads the app's web
 * page into a WebView and keeps the download button label in step with that app's download.
 * onCreate injects the views, reads app_id in initWebView and sends the details request. Once
 * appInfo is set, loadDetails fills the title and page and calls refreshDownloadState. That method
 * and DownloadStatusReceiver share downloadState and downloadProgress. The receiver is registered
 * only between onResume and onPause. The static current field lets other code reach the live
 * instance.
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
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.download.DownloadManager;
import com.minelor.huaping.R;
import com.minelor.model.AppInfo;
import com.minelor.service.DownloadServiceApp;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class AppActivity2 extends Activity {

    /**
     * Relative path that requestDetails appends to the service base URL.
     */
    private final String detailsPath = "defaultapp/details";
    /**
     * Set to the newest instance in initWebView and never cleared by this class.
     */
    public static AppActivity2 current = null;

    @ViewInject(R.id.web)
    WebView webView;

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.btn)
    FrameLayout downloadButton;

    @ViewInject(R.id.btn_text)
    TextView downloadText;

    @ViewInject(R.id.progress)
    ProgressBar progressBar;

    @ViewInject(R.id.back)
    ImageView backButton;

    @ViewInject(R.id.neterror)
    LinearLayout errorView;

    @ViewInject(R.id.loading)
    LinearLayout loadingView;

    /**
     * Stays null until the details arrive; loadDetails, onResume and the receiver skip their work
     * while it is null, and refreshDownloadState expects it to be set.
     */
    AppInfo appInfo;
    boolean firstLoad = true;
    boolean downloading = false;
    int appId = 0;
    /**
     * Button state code: 0 shows the download label, 1 and 2 the in-progress label, 3 the install
     * label, 4 the continue label and 5 the open-app label.
     */
    int downloadState = 0;
    /**
     * Percent from 0 to 100; getProgress may return -1, which case 0 treats like no progress.
     */
    int downloadProgress = 0;
    /**
     * Name of the downloaded file under /pf/apps/ on external storage; refreshDownloadState checks
     * it to decide between the download, continue and install labels.
     */
    String fileName;

    DownloadStatusReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app);
        ViewUtils.inject(this);
        // Starts disabled; DownloadStatusReceiver enables it on every status it handles for this
        // app.
        downloadButton.setEnabled(false);

        // Must run before requestDetails, because it reads appId from the intent and
        // requestDetails sends that id.
        initWebView();
        setListeners();
        requestDetails();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }


    public void loadDetails() {
        if (appInfo == null) {
            return;
        }
        titleView.setText(appInfo.getName());
        if (appInfo.getUrl().startsWith("http")) {
            webView.loadUrl(appInfo.getUrl());
        } else {
            webView.loadUrl("http://" + appInfo.getUrl());
        }

        // Updates the button now that appInfo is known.
        refreshDownloadState();
    }

    public void refreshDownloadState() {

        // The service's state replaces the local value only when the service exists and has an
        // entry for this id; otherwise the previous downloadState is kept.
        if (null != DownloadServiceApp.instance && null != DownloadServiceApp.instance.downloadStates.get(appInfo.getId())) {
            downloadState = DownloadServiceApp.instance.downloadStates.get(appInfo.getId());
        }

        // An installed package with the same name wins over every download state: the label
        // becomes the open-app label, the state becomes 5 and the method returns before any
        // progress or file check.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (appInfo.getPackageName().equals(packageInfo.packageName)) {
                downloadText.setText("打开应用");
                downloadState = 5;
                return;
            }
        }

        // 获取下载进度
        downloadProgress = DownloadManager.getInstance().getProgress(appInfo.getDownloadUrl());
        // Path checked by cases 0 and 3 to see whether a downloaded file is still on disk.
        File file = new File(Environment.getExternalStorageDirectory() + "/pf/apps/" + fileName);
        // Example for case 0 with the file present: progress 100 moves the state to 3 with the
        // install label and a full bar, while progress 40 shows the continue label with the bar at
        // 40.
        switch (downloadState) {
            case 0:
                if (file.exists()) {
                    if (downloadProgress == -1) {
                        downloadProgress = 0;
                        downloadText.setText("立即下载");
                    } else if (downloadProgress == 100) {
                        downloadState = 3;
                        downloadText.setText("立即安装");
                        progressBar.setProgress(100);
                    } else {
                        downloadText.setText("继续下载");
                        progressBar.setProgress(downloadProgress);
                    }
                } else {
                    downloadProgress = 0;
                    downloadText.setText("立即下载");
                }
                break;
            case 1:
            case 2:
                downloadText.setText("下载中，进度：" + downloadProgress + "%");
                progressBar.setProgress(downloadProgress);
                break;
            // If the file was deleted after downloading, state 3 falls back to 0 and the download
            // label.
            case 3:
                if (file.exists()) {
                    downloadText.setText("立即安装");
                } else {
                    downloadState = 0;
                    downloadText.setText("立即下载");
                }
                break;
            case 4:
                progressBar.setProgress(downloadProgress);
                downloadText.setText("继续下载");
                break;
            // Also catches a stale 5, for example when the app was uninstalled since the last
            // refresh, and a -1 failure code, resetting both to 0.
            default:
                downloadText.setText("立即下载");
                downloadState = 0;
                break;
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        errorView.setOnClickListener(new RetryClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    private void initWebView() {
        current = this;
        appId = getIntent().getIntExtra("app_id", 0);
        PageLoadClient webClient = new PageLoadClient(this);
        webView.setOnKeyListener(new WebKeyListener(this));
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webClient);
    }

    /**
     * Opens the file in whatever handles its MIME type; NEW_TASK is added to the view intent.
     */
    final void openFile(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = getMimeType(file);
        intent.setDataAndType(Uri.fromFile(file), type);
        startActivity(intent);
    }

    private String getMimeType(File f) {
        String type = "";
        String fName = f.getName();

        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") ||
                end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") ||
                end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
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
        // Stops page loading while the activity is not visible.
        webView.stopLoading();
    }

    private void requestDetails() {
        showLoading();
        titleView.setText("应用详情");
        RequestParams params = new RequestParams();
        // The app id as text, encoded by ParamEncoder into the single "info" query parameter.
        String info = "" + appId;
        params.addQueryStringParameter("info", ParamEncoder.encode(info, ""));

        Logger.log("http://www.service.example/" + detailsPath);
        Logger.log("http://www.service.example/" + detailsPath);

        // Sets ParamEncoder's user agent on the shared client before sending.
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());

        // Asynchronous GET; DetailsCallback gets this activity so it can act on the response.
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,
                "http://www.service.example/" + detailsPath, params,
                new DetailsCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created and registered on each resume, so status broadcasts only reach
        // the screen while it is in the foreground.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.minelor.downloadapp");
        receiver = new DownloadStatusReceiver();
        registerReceiver(receiver, filter);

        MobclickAgent.onResume(this);

        // Re-renders on return so that changes made while paused, such as a finished install, show
        // up.
        if (appInfo != null) {
            loadDetails();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered; the catch keeps onPause
        // from failing in that case.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }

        MobclickAgent.onPause(this);
    }

    /**
     * Applies download status broadcasts for this screen's app to the shared state and the button.
     */
    private class DownloadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (appInfo != null) {
                // Ignores broadcasts for other apps; a missing app_id extra reads as 0.
                if (intent.getIntExtra("app_id", 0) != appInfo.getId()) {
                    return;
                }
                // The type extra replaces downloadState even when it matches no case below; in
                // that case the label is left unchanged.
                downloadState = intent.getIntExtra("type", 0);
                switch (downloadState) {
                    case 1:
                        downloadButton.setEnabled(true);
                        // Case 1 carries no progress, so it shows the last known percentage.
                        downloadText.setText("下载中，进度：" + downloadProgress + "%");
                        break;
                    case -1:
                        downloadButton.setEnabled(true);
                        downloadText.setText("下载失败，点击重新下载");
                        break;
                    case 3:
                        downloadButton.setEnabled(true);
                        downloadText.setText("立即安装");
                        break;
                    case 4:
                        downloadButton.setEnabled(true);
                        downloadText.setText("继续下载");
                        break;
                    // Only case 2 brings a new progress value, which updates both the label and
                    // the bar.
                    case 2:
                        downloadButton.setEnabled(true);
                        downloadProgress = intent.getIntExtra("progress", 0);
                        downloadText.setText("下载中，进度：" + downloadProgress + "%");
                        progressBar.setProgress(downloadProgress);
                        break;

                }
            }
        }
    }
}

/*
 * One xUtils table row per download, holding the download URL and its progress, with id as the @Id
 * primary key.
 */
package com.minelor.sql;

import com.lidroid.xutils.db.annotation.Id;

/**
 * DownloadManager 的下载进度，按下载地址保存
 */
public class DownloadInfo {
    @Id
    private int id;
    private String download_url;
    private int progress;

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

/*
 * Database row for one app task, holding the ad and task ids, the package name and the URL; only
 * setters are shown, and id is the @Id key.
 */
package com.minelor.sql;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 已下载或打开过应用的任务，完成后删除
 */
public class Task {
    @Id
    private int id;
    private int ad_id;
    private int task_id;
    private String packagename;
    private String url;

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

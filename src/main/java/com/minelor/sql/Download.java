/*
 * xUtils table row for a task app's download.
 */
package com.minelor.sql;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 任务应用的下载记录：finish 0 未完成，1 已完成，2 失败
 */
public class Download {
    @Id
    private int id;
    private int task_id;
    private int progress;
    private int finish;

    public int getTask_id() {
        return task_id;
    }

    public int getProgress() {
        return progress;
    }

    public int getFinish() {
        return finish;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}

package com.minelor.download;

/**
 * 下载状态
 */
public enum TaskState {DOWNLOAD,PAUSE,CANCAL,READY,FINISH};

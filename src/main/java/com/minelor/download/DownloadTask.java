/*
 * Downloads one url into savePath/fileName on the thread that calls run, resuming from the bytes
 * already in the file. url, savePath, fileName and the DownloadListener must be set through the
 * chained setters first. The listener gets onStart, then onProgress on each whole-percent change,
 * then one of onPause, onCancel, onFinish or onFailure. Another thread stops the copy through
 * setState(PAUSE or CANCAL), and the percent is mirrored into DownloadInfo by url.
 */
package com.minelor.download;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.minelor.app.TTHApplication;
import com.minelor.sql.DownloadInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务：断点续传，进度保存到 DownloadInfo
 */
public class DownloadTask implements Runnable {
	private String url;
	private String savePath;
	private String fileName;
	private DownloadListener downloadListener;
	private OnTaskEndListener onTaskEndListener;
	/**
	 * Volatile, so a setState from another thread is seen by the copy loop, which rereads it
	 * before each read.
	 */
	private volatile TaskState state = TaskState.READY;

	public interface OnTaskEndListener {
		void onTaskEnd();
	}

	public DownloadTask setUrl(String url) {
		this.url = url;
		return this;
	}

	public DownloadTask setSavePath(String savePath) {
		this.savePath = savePath;
		return this;
	}

	public DownloadTask setFileName(String fileName) {
		this.fileName = fileName;
		return this;
	}

	public DownloadTask setDownloadListener(DownloadListener listener) {
		this.downloadListener = listener;
		return this;
	}

	public DownloadTask setOnTaskEndListener(OnTaskEndListener listener) {
		this.onTaskEndListener = listener;
		return this;
	}

	public TaskState getState() {
		return state;
	}

	public void setState(TaskState state) {
		this.state = state;
	}

	@Override
	public void run() {
		state = TaskState.DOWNLOAD;
		File file = new File(savePath, fileName);
		file.getParentFile().mkdirs();
		HttpURLConnection conn = null;
		try {
			// The bytes already on disk are the resume offset; a missing or empty file sends no
			// Range header.
			long done = file.length();
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = conn.getResponseCode();
			if (code != 200 && code != 206) {
				state = TaskState.READY;
				downloadListener.onFailure(code);
				return;
			}
			// A 200 means the server sent the whole file despite the Range, so the offset drops to
			// 0 and setLength below truncates the old partial bytes.
			if (code == 200) {
				done = 0;
			}
			// With 300 bytes on disk and a 206 whose content length is 700, size is 1000; after
			// 100 more bytes, done is 400 and progress is 40. With an unknown length (-1) and
			// nothing on disk, size is -1, so progress stays 0.
			long size = done + conn.getContentLength();
			downloadListener.onStart(size);
			InputStream in = conn.getInputStream();
			RandomAccessFile out = new RandomAccessFile(file, "rw");
			out.setLength(done);
			out.seek(done);
			byte[] buffer = new byte[8192];
			int read;
			int progress = -1;
			while (state == TaskState.DOWNLOAD && (read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				done += read;
				int p = size > 0 ? (int) (done * 100 / size) : 0;
				if (p != progress) {
					progress = p;
					saveProgress(progress);
					downloadListener.onProgress(size, done, progress);
				}
			}
			out.close();
			in.close();
			if (state == TaskState.PAUSE) {
				downloadListener.onPause();
			} else if (state == TaskState.CANCAL) {
				file.delete();
				saveProgress(-1);
				downloadListener.onCancel();
			} else {
				state = TaskState.FINISH;
				saveProgress(100);
				downloadListener.onFinish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			state = TaskState.READY;
			downloadListener.onFailure(-1);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			// Runs after finish, cancel and failure, including the early return on a bad status
			// code, but not after a pause.
			if (onTaskEndListener != null && state != TaskState.PAUSE) {
				onTaskEndListener.onTaskEnd();
			}
		}
	}

	/**
	 * Replaces the url's DownloadInfo rows with one holding the new percent; a negative value only
	 * removes them, and database errors are printed without stopping the download.
	 */
	private void saveProgress(int progress) {
		try {
			TTHApplication.dbUtils.delete(DownloadInfo.class, WhereBuilder.b("download_url", "=", url));
			if (progress >= 0) {
				DownloadInfo info = new DownloadInfo();
				info.setDownload_url(url);
				info.setProgress(progress);
				TTHApplication.dbUtils.save(info);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}

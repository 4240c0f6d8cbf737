/*
 * Queues APK downloads with the system DownloadManager into the public Downloads directory and
 * opens the package installer when the system reports one of them complete. getInstance creates
 * the single instance and, on first use, registers the static receiver for completion broadcasts,
 * so it must run before download for the install step to happen. download records each returned id
 * in a static list, and the receiver ignores completions whose id is not in it. After handling one
 * of its downloads, whether it succeeded or failed, the receiver unregisters itself and clears the
 * instance, so the next getInstance call registers it again.
 */
package com.talvidor.finance.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.talvidor.finance.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台下载.apk，下载完成后打开安装界面
 */
public class ApkDownloader {

	private static ApkDownloader instance;
	protected static DownloadReceiver receiver = new DownloadReceiver();
	/**
	 * Shared by download and the receiver; an id leaves this list only in startInstall, so a
	 * failed id stays listed.
	 */
	private static List<Long> downloadIds = new ArrayList<>();
	/**
	 * Resolved once when the class loads, so SystemUtils.getContext must already return a context
	 * by then.
	 */
	private static DownloadManager downloadManager = (DownloadManager) SystemUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);

	private ApkDownloader() {
	}

	public static ApkDownloader getInstance() {
		if (instance == null) {
			instance = new ApkDownloader();
			IntentFilter filter = new IntentFilter();
			//注册一个广播，用于监听系统下载完成后发送的广播
			filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			SystemUtils.getContext().registerReceiver(receiver, filter);
		}
		return instance;
	}

	/**
	 * 下载
	 */
	public long download(String url, String fileName) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		//设置apk文件的类型为application/vnd.android.package-archive
		request.setMimeType("application/vnd.android.package-archive");
		//设置下载目录，到外部公共目录下
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

		//启动下载，获取对应的下载标示（downloadId）
		long downloadId = downloadManager.enqueue(request);
		downloadIds.add(downloadId);
		return downloadId;
	}

	public void release() {
		if (instance != null) {
			SystemUtils.getContext().unregisterReceiver(receiver);
		}
		instance = null;
	}


	/**
	 * 接受，处理download完成后的广播
	 */
	static class DownloadReceiver extends BroadcastReceiver {
		private long currentDownloadId = -1;

		@Override
		public void onReceive(Context context, Intent intent) {

			//获得下载的标示，指向具体的某条下载记录
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// Completions of downloads not queued through this class are ignored.
			if (!downloadIds.contains(downloadId)) return;
			currentDownloadId = downloadId;

			if (!isDownloadSuccessful()) {
				//出现异常处理
				downloadManager.remove(downloadId);
				SystemUtils.getContext().unregisterReceiver(this);
				ApkDownloader.instance = null;
			} else {
				startInstall(context, intent, downloadId);
			}
		}

		/**
		 * 判断下载是否成功
		 */
		private boolean isDownloadSuccessful() {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(currentDownloadId);
			// Success means no row for this id has status FAILED, so any other status counts as
			// success.
			query.setFilterByStatus(DownloadManager.STATUS_FAILED);
			Cursor c = downloadManager.query(query);

			if (c.moveToFirst()) {
				c.close();
				Toast.makeText(SystemUtils.getContext(), "下载失败!", Toast.LENGTH_SHORT).show();
				return false;
			}
			c.close();
			return true;
		}

		/**
		 * 开始安装
		 */
		private void startInstall(Context context, Intent intent, long downloadId) {
			// Removes the id by value so it no longer matches later broadcasts.
			downloadIds.remove(Long.valueOf(downloadId));
			//安装流程
			//知道指向的下载记录的id，就可以访问DownloadProvider中的对应记录（_id）获得下载文件的路径

			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(downloadManager.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive");
			// Needed because the context here may not be an Activity, for example the receiver's
			// own context.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(install);
			} catch (Exception e) {
				Toast.makeText(SystemUtils.getContext(), "错误!", Toast.LENGTH_SHORT).show();
				downloadManager.remove(downloadId);
			} finally {
				SystemUtils.getContext().unregisterReceiver(this);
				ApkDownloader.instance = null;
			}
		}
	}
}

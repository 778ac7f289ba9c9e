/*
 * Downloads an APK from the url extra, shows progress in a custom notification and opens the
 * package installer when the download finishes. onStartCommand starts a worker thread for each
 * non-blank url, and that thread runs loadFile. loadFile streams the response body to external
 * storage and reports progress, completion or failure through sendMsg. sendMsg wraps the values in
 * a Holder and posts it to handler, which runs on the main thread to update notifications, show
 * toasts and call openfile. Notifications are cached per URL and identified by the flag counter.
 */
package com.lordavex.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;

/**
 * 下载apk文件service
 */
public class DownloadApkService extends Service {

	/* 超时时间 */
	private static final int TIMEOUT = 10 * 1000;
	private NotificationManager notificationMrg;
	private Resources resource;
	/**
	 * Keyed by download URL, so each progress update reuses the notification already shown for
	 * that URL; the first update seeds the cache from the Holder's notification.
	 */
	private Map<String, Notification> notificationCache = new HashMap<String, Notification>();

	/**
	 * Carries one event from the worker thread to handler: count is the percentage, url is the
	 * cache key, flag is the notification id, and Uri is the finished file.
	 */
	public class Holder {
		int count;
		String url;
		int flag;
		Notification notify;
		Uri Uri;

	}

	/**
	 * Created with no looper argument while the service is constructed, so it is bound to the main
	 * thread; all notification and toast work therefore runs there rather than on the download
	 * thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Holder data = (Holder) msg.obj;
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 1: // 更新状态
					// Once progress reaches 99 or more, the notification for this id is cancelled
					// instead of being updated.
					if (data.count >= 99) {
						notificationMrg.cancel(data.flag);
						break;
					}
					if (notificationCache.containsKey(data.url)) {
						Notification notification = notificationCache
								.get(data.url);
						notification = displayNotificationMessage(notification,
								data.count, data.flag, data.url);
						notificationCache.put(data.url, notification);
					} else {
						Notification notification = data.notify;
						notification = displayNotificationMessage(notification,
								data.count, data.flag, data.url);
						notificationCache.put(data.url, notification);
					}
					break;
				case 2: // 下载完毕
					// Completion and error both clear every notification the app has posted, not
					// only this download's.
					notificationMrg.cancelAll();
					Toast.makeText(
							getApplication(),
							DownloadApkService.this.resource
									.getString(R.string.download_success), Toast.LENGTH_LONG)
							.show();
					openfile(data.Uri);
					break;
				case -1: // 下载出错

					notificationMrg.cancelAll();
					Toast.makeText(
							getApplication(),
							DownloadApkService.this.resource
									.getString(R.string.download_error), Toast.LENGTH_LONG)
							.show();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Reads the filename parameter of the Content-Disposition header. It returns null when the
	 * header is absent, has anything other than exactly one element, or carries no filename.
	 */
	public static String getFileName(HttpResponse response) {
		Header contentHeader = response.getFirstHeader("Content-Disposition");
		String filename = null;
		if (contentHeader != null) {
			HeaderElement[] values = contentHeader.getElements();
			if (values.length == 1) {
				NameValuePair param = values[0].getParameterByName("filename");
				if (param != null) {
					try {
						filename = param.getValue();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return filename;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Notification id counter, incremented by each worker before it calls loadFile, so the first
	 * download uses id 1.
	 */
	int flag = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		notificationMrg = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		resource = this.getBaseContext().getResources();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		final String url = intent.getStringExtra("url");
		// A blank url ends the request with START_NOT_STICKY, so the system will not restart the
		// service for it.
		if (StringUtils.isBlank(url)) {
			ToastUtils.show("错误，下载地址不正确");
			return START_NOT_STICKY;
		}
		Logger.i("进来了准备下载APP");
		new Thread(new Runnable() {
			public void run() {
				loadFile(url, ++flag);
			}
		}) {
		}.start();

		// START_REDELIVER_INTENT asks the system to restart the service and redeliver this intent
		// if the service is killed, which starts the download again.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Rewrites the title, icon, percentage text and progress bar in the notification's
	 * RemoteViews, reposts the notification under id flag and returns it for caching.
	 */
	private Notification displayNotificationMessage(Notification notification,
			int count, int flag, String url) {
		RemoteViews contentView = notification.contentView;
		contentView.setTextViewText(R.id.n_title,
				resource.getString(R.string.app_name));
		contentView.setImageViewResource(R.id.n_image, R.drawable.app_icon);
		contentView.setTextViewText(R.id.n_text,
				resource.getString(R.string.current_progress) + count + "% ");
		contentView.setProgressBar(R.id.n_progress, 100, count, false);
		notification.contentView = contentView;
		notificationMrg.notify(flag, notification);
		return notification;
	}

	public void loadFile(final String url, int flag) {
		Logger.i("loadFile start");
		Intent notificationIntent = new Intent(getApplicationContext(),
				getClass());
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
		long number = 100;
		Notification notification = new Notification(R.drawable.app_icon,
				"appupdate.example", number);
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_version);
		contentView.setTextViewText(R.id.n_title,
				resource.getString(R.string.ready_to_download));
		contentView.setImageViewResource(R.id.n_image, R.drawable.app_icon);
		contentView.setTextViewText(R.id.n_text,
				resource.getString(R.string.current_progress) + "0% ");
		contentView.setProgressBar(R.id.n_progress, 100, 0, false);
		notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		FileOutputStream fileOutputStream = null;
		HttpURLConnection httpURLConnection = null;
		InputStream is = null;
		try {
			Logger.i("init HttpClient finished");
			httpURLConnection = (HttpURLConnection) new URL(url)
					.openConnection();
			httpURLConnection.setConnectTimeout(TIMEOUT);
			httpURLConnection.setReadTimeout(TIMEOUT);
			// Kept as a double so the percentage below is computed in floating point.
			// getContentLength gives -1 when the server sends no length; every percentage is then
			// negative and no progress is reported.
			double length = httpURLConnection.getContentLength();
			Logger.i("length = " + length);
			Logger.i("HttpClient execute finished");
			is = httpURLConnection.getInputStream();
			File file = null;
			// The name is the last segment of the URL's file part, so "/files/app.apk" gives
			// "app.apk". getFile keeps any query string, and a URL ending in a slash yields an
			// empty name, which falls back to the fixed default.
			String mFileName = httpURLConnection.getURL().getFile();
			mFileName = mFileName.substring(
					mFileName.lastIndexOf("/") + 1, mFileName.length());
			if(TextUtils.isEmpty(mFileName))
				mFileName = "newqizhouapp.apk";
			// Saved under the galmeto folder of external storage, and an existing file of the same
			// name is overwritten.
			String downloadPath = Environment.getExternalStorageDirectory()
					+ "/galmeto/" + mFileName;
			Logger.i("\n\n\ndownloadPath="+downloadPath);
			if (is != null) {
				file = new File(downloadPath);
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				}

				fileOutputStream = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				float count = 0;
				int ch = 0;
				int reportThreshold = 0;
				while ((ch = is.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, ch);
					count += ch;
					// Suppose length is 10240 and each read returns 1024 bytes. The first chunk
					// gives load 10, which exceeds threshold 0, so it is reported and the
					// threshold rises to 9. The next chunk gives 20, which exceeds 9, so it is
					// reported and the threshold becomes 18. Each report raises the threshold by
					// only 9, however far load jumped.
					int load = (int) (100.0F * count / length);
					if (load > reportThreshold) {
						sendMsg(1, load, url, notification, flag, null);
						reportThreshold += 9;
					} else if (load == 100) {
						sendMsg(1, load, url, notification, flag, null);
					}
				}
			}
			Uri Url = Uri.fromFile(file);
			// Completion is posted with the file's Uri, which the handler passes to openfile; the
			// flag value sent here is not read for this message.
			sendMsg(2, 0, url, notification, 0, Url);
			if (fileOutputStream != null) {
				fileOutputStream.flush();
				fileOutputStream.close();
			}
		} catch (Exception e) {
			// Any failure while connecting, reading or writing posts the error event, which clears
			// notifications and shows the error toast.
			sendMsg(-1, 0, url, notification, 0, null);
			e.printStackTrace();
		} finally {
			// Closing again in finally covers the failure paths; closeQuietly skips null streams
			// and logs close errors.
			closeQuietly(fileOutputStream);
			closeQuietly(is);
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a fresh Message for each event; the handler reads only what and the Holder in obj.
	 */
	private void sendMsg(int what, int c, String url, Notification notification,
			int flag, Uri uri) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = 0;
		Holder holder = new Holder();
		holder.count = c;
		holder.url = url;
		holder.flag = flag;
		holder.notify = notification;
		holder.Uri = uri;
		msg.obj = holder;
		handler.sendMessage(msg);
	}

	/**
	 * Hands the file to whichever app handles the APK MIME type, using NEW_TASK because a service
	 * has no task of its own, and then stops the service.
	 */
	public void openfile(Uri url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(url, "application/vnd.android.package-archive");
		startActivity(intent);
		stopSelf();
	}
}

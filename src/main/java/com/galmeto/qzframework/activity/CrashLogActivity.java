/*
 * Turns crash log files into CrashLogItem records, each a time formatted from the file name plus
 * the file's UTF-8 text, and lists them in an XListView. loadCrashLogs collects the files, builds
 * a fresh item list, and posts it as message 0 to the CrashLogHandler made with this activity.
 * Item taps go to CrashLogItemClickListener.
 */
package com.galmeto.qzframework.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.TextView;

import com.external.xlistview.XListView;
import com.galmeto.qzframework.adapter.CrashLogAdapter;
import com.galmeto.qzframework.model.CrashLogItem;
import com.lordavex.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.util.EncodingUtils;

/**
 * 闪退/闪退日志处理机制
 * 
 */
public class CrashLogActivity extends BaseActivity {

	XListView logListView;
	/**
	 * logFiles collects the files found by collectLogFiles; logItems is the list handed to the
	 * adapter.
	 */
	ArrayList<File> logFiles = new ArrayList<File>();
	ArrayList<CrashLogItem> logItems = new ArrayList<CrashLogItem>();
	CrashLogAdapter logAdapter;
	TextView titleView;
	private Handler handler = new CrashLogHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crash_log_activity);
		logListView = (XListView) findViewById(R.id.log_list_view);
		// 设置标题
		titleView = (TextView) findViewById(R.id.navigationbar_title);
		String str_title = getBaseContext().getResources().getString(R.string.crash_log_analysis);
		titleView.setText(str_title);

		// Loading runs on a worker thread. When it finishes, the handler adds what it read to
		// logItems, the list the adapter below wraps.
		new CrashLogLoadThread(this).start();

		logListView.setPullLoadEnable(false);
		logListView.setPullRefreshEnable(false);
		logListView.setRefreshTime();
		logAdapter = new CrashLogAdapter(this, logItems);
		logListView.setAdapter(logAdapter);
		logListView.setOnItemClickListener(new CrashLogItemClickListener(this));
	}
	
	/**
	 * Reads every matching file under external storage /galmeto/cachelog. Names must start with
	 * epoch milliseconds before the first dot.
	 */
	public void loadCrashLogs(){
		// Built locally and handed over in one message rather than filling logItems from this
		// thread.
		ArrayList<CrashLogItem> items = new ArrayList<CrashLogItem>();
		try {
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/galmeto/cachelog";
			collectLogFiles(logFiles, path);
			for (int i = 0; i < logFiles.size(); i++) {
				File file = logFiles.get(i);
				FileInputStream fin = null;
				try {
					fin = new FileInputStream(file);
					// The buffer is sized from available() and filled by a single read.
					int length = fin.available();
					byte[] buffer = new byte[length];
					fin.read(buffer);
					String content = EncodingUtils.getString(buffer, "UTF-8");
					fin.close();

					// A name such as "1500000000000.txt" splits into its digits and "txt", and the
					// digits are parsed as epoch milliseconds. A non-numeric first part throws
					// NumberFormatException, which only the outer catch handles, so the loop stops
					// there and the items read so far are still sent.
					String[] names = file.getName().split("\\.");
					if (names.length > 0) {
						long timeLong = Long.parseLong(names[0]);
						Date time = new Date(timeLong);
						CrashLogItem item = new CrashLogItem();
						// The pattern puts year, month and day before 年, 月 and 日, followed by a
						// 24-hour time, in the default time zone.
						item.time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
								.format(time);
						item.content = content;
						items.add(item);
					}
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Sent in finally so the screen gets what was read whether loading succeeded or not.
			handler.obtainMessage(0, items).sendToTarget();
		}
	}

	private void collectLogFiles(final ArrayList<File> files, String path) {
		File folder = new File(path);
		File[] fs = folder.listFiles();
		for (int i = 0; i < fs.length; i++) {
			File f = fs[i];
			// Takes any regular file whose name contains "txt" anywhere, not just as an extension;
			// subfolders are not searched.
			if (f.isFile() && f.getName().contains("txt")) {
				files.add(f);
			}
		}
	}
}

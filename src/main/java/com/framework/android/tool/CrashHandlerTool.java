package com.framework.android.tool;

import android.content.Context;
import android.os.Build;

import com.lordavex.android.consts.ConfigConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records uncaught exceptions: each crash is written as a text file to ConfigConst.LOG_DIR_PATH
 * and the preference "hasCarsh" is set to true, so the next start uploads the logs (the upload
 * sets it back to false once the folder is empty). The crash then goes on to the handler that
 * was installed before, which ends the process as usual.
 */
public class CrashHandlerTool implements Thread.UncaughtExceptionHandler {

    private static CrashHandlerTool instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandlerTool() {
    }

    public static synchronized CrashHandlerTool getInstance() {
        if (instance == null) {
            instance = new CrashHandlerTool();
        }
        return instance;
    }

    /**
     * Installs this handler for every thread of the process.
     */
    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler == this) {
            defaultHandler = null;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(ex);
        PreferencesUtils.putBoolean("hasCarsh", true);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Writes the device, the time and the stack trace to "crash-<yyyyMMdd-HHmmss-SSS>.log".
     */
    private void saveCrashLog(Throwable ex) {
        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        ex.printStackTrace(printWriter);
        printWriter.close();

        Date now = new Date();
        String text = "time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now) + "\n"
                + "model: " + Build.MODEL + "\n"
                + "os: Android " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + "\n"
                + stackTrace.toString();

        File file = FolderUtils.getFilePath(ConfigConst.LOG_DIR_PATH,
                "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".log");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(text.getBytes("UTF-8"));
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Started service that, on creation, adds an unfocusable text overlay at the top right of the
 * screen and starts a refresh loop on its handler. Destroying the service stops the loop and
 * removes the overlay. The loop shows used heap (total minus free) against the heap limit in
 * megabytes, and reposts itself each second. Nothing binds to it, since onBind returns null.
 */
package com.galmeto.qzframework.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Locale;

/**
 * The debug console's floating view: while this service runs, a small window over every screen
 * shows the memory the app uses, refreshed each second.
 */
public class MemoryService extends Service {

    /**
     * The class name the system lists the running service under.
     */
    public static final String serviceName = MemoryService.class.getName();

    private static final long REFRESH_INTERVAL = 1000;

    private WindowManager windowManager;
    private TextView floatView;
    private final Handler handler = new Handler();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            Runtime runtime = Runtime.getRuntime();
            // 1048576 is bytes per megabyte, so 12,582,912 bytes in use shows as 12.0MB.
            float usedMb = (runtime.totalMemory() - runtime.freeMemory()) / 1048576f;
            float maxMb = runtime.maxMemory() / 1048576f;
            // Locale.US keeps the decimal point a dot whatever the device language is.
            floatView.setText(String.format(Locale.US, "%.1fMB / %.0fMB", usedMb, maxMb));
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatView = new TextView(this);
        floatView.setBackgroundColor(0x99000000);
        floatView.setTextColor(Color.WHITE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        windowManager.addView(floatView, params);
        // The first update runs at once, so the view has text before the first one-second delay.
        refresh.run();
    }

    @Override
    public void onDestroy() {
        // Removing the callback first stops a pending refresh from writing to a view that has left
        // the window.
        handler.removeCallbacks(refresh);
        windowManager.removeView(floatView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

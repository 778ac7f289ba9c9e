// Stand-in for the Baidu location SDK class com.baidu.location.LocationClient (outside service and device: GPS and
// network location). There is no positioning here: the fix is the one a test or the start sets in fixLatitude and
// fixLongitude. While started, the client reports it to the registered listeners on the main thread, once, or every
// scan span (1000 ms or more) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** Latitude of the fix to report; null means there is no fix and nothing is reported. */
    public static volatile Double fixLatitude;
    /** Longitude of the fix to report; null means there is no fix and nothing is reported. */
    public static volatile Double fixLongitude;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            Double latitude = fixLatitude;
            Double longitude = fixLongitude;
            if (latitude != null && longitude != null) {
                BDLocation location = new BDLocation(latitude, longitude);
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts locating; the first fix follows on the main thread. Starting a started client does nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    /** Stops locating: no more fixes are reported. */
    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}

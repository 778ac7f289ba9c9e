package com.lordavex.android.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.framework.android.application.FramworkAppliaction;

import java.io.File;
import java.util.UUID;

/**
 * Device facts the app sends or writes: its id for the server, and the folders where the camera
 * saves photos before they are cropped or uploaded.
 */
public class DeviceUtils {

    private static String userUniqueID;

    /**
     * The id the server knows this installation by ("app_id", "deviceId"). It is the device's
     * ANDROID_ID; without one, a random UUID made once and kept in the preferences.
     */
    public static synchronized String getUserUniqueID() {
        if (userUniqueID == null) {
            Context context = FramworkAppliaction.getContext();
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
                id = preferences.getString("user_unique_id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    preferences.edit().putString("user_unique_id", id).commit();
                }
            }
            userUniqueID = id;
        }
        return userUniqueID;
    }

    /**
     * Folder of the head-picture camera shots; made when missing.
     */
    public static File getCameraDir() {
        return makeDir("camera");
    }

    /**
     * Folder of the photos taken for posts, diaries and trips; made when missing. The screens
     * empty it with RecursionDeleteFile when they close.
     */
    public static File getCameraDir2() {
        return makeDir("camera2");
    }

    /**
     * The file a head-picture shot is written to before it is cropped.
     */
    public static File getCameraCacheFile() {
        return new File(getCameraDir(), "camera_cache.jpg");
    }

    /**
     * Deletes file; a folder is deleted with everything in it.
     */
    public static void RecursionDeleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    RecursionDeleteFile(child);
                }
            }
        }
        file.delete();
    }

    private static File makeDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(),
                FramworkAppliaction.getContext().getPackageName() + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

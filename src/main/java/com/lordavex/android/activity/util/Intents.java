package com.lordavex.android.activity.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shortcuts for opening a screen from any context.
 */
public class Intents {

    private static Intents intents;

    public static Intents getIntents() {
        if (intents == null) {
            intents = new Intents();
        }
        return intents;
    }

    /**
     * Opens cls. From a context that is not an activity the screen starts in a new task.
     */
    public static void startToActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens cls with the bundle as its extras.
     */
    public void Intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

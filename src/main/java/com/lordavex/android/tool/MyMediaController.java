package com.lordavex.android.tool;

import android.content.Context;
import android.widget.MediaController;

/**
 * The play controls of the video screen. Unlike the platform controller it stays on screen while
 * the video plays, until the user taps the video again.
 */
public class MyMediaController extends MediaController {

    public MyMediaController(Context context) {
        super(context);
    }

    @Override
    public void show(int timeout) {
        super.show(0);
    }
}

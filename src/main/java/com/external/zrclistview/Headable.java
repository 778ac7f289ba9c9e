/*
 * Header contract for the list: it takes state changes with a result text, draws from current and
 * previous offset and visible count, and can show the result another way. The constants are the
 * state codes used by this contract.
 */
package com.external.zrclistview;

import android.content.Context;
import android.graphics.Canvas;

public interface Headable {
    void stateChange(int state, String resultDesc);
    boolean draw(Canvas canvas,
                 int offset,
                 int oldOffset,
                 int headerShowCount,
                 int headerShowCountOld);

    int getHeight();
    int getState();

    void toastResultInOtherWay(Context context, int toastWidthHeight);

    public static final int STATE_REST = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_PULL = 4;
    public static final int STATE_RELEASE = 5;

}

/*
 * Footer contract for the list: draws itself from the current and previous offset and size.
 */
package com.external.zrclistview;

import android.graphics.Canvas;

public interface Footable {
    boolean draw(Canvas canvas,
                 int offset,
                 int oldOffset,
                 int size,
                 int oldSize);

    int getHeight();
}

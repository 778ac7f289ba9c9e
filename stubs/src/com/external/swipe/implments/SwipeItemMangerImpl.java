// Stand-in for com.external.swipe.implments.SwipeItemMangerImpl, the app's copy of daimajia's item manager. The app
// refers only to its Mode (in com.external.swipe.interfaces.SwipeItemMangerInterface); the rows' open state is kept
// by the served manager inside BaseSwipeAdapter.
package com.external.swipe.implments;

public class SwipeItemMangerImpl {

    /** Whether one row or many may be open at once. */
    public enum Mode {
        Single, Multiple
    }
}

package com.external.swipe.interfaces;

/**
 * Adapters give, per position, the resource id of their swipe layout.
 */
public interface SwipeAdapterInterface {

    /**
     * return the swipelayout resource id
     *
     * @param position
     * @return
     */
    public int getSwipeLayoutResourceId(int position);

}

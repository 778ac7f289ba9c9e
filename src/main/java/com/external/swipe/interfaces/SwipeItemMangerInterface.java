package com.external.swipe.interfaces;

import com.external.swipe.SwipeLayout;
import com.external.swipe.implments.SwipeItemMangerImpl;

import java.util.List;

/**
 * Tracks open swipe items both by adapter position and by SwipeLayout instance; setMode picks the
 * mode for opened states, and getMode reads it back.
 */
public interface SwipeItemMangerInterface {

    /**
     * show affected element's state as demo.
     *
     * @param position
     */
    public void openItem(int position);

    /**
     * close affected element's state.
     *
     * @param position
     */
    public void closeItem(int position);

    /**
     * close all affected elements's states.
     *
     * @param ignoredSwipeLayout
     */
    public void closeAllExcept(SwipeLayout ignoredSwipeLayout);

    /**
     * get all open's elements
     *
     * @return a list of item
     */
    public List<Integer> getOpenItems();

    /**
     * get all open's swipe layouts.
     *
     * @return
     */
    public List<SwipeLayout> getOpenLayouts();

    /**
     * remove a swipe layout from opened swipe layout list.
     *
     * @param ignoredSwipe
     */
    public void removeShownLayouts(SwipeLayout ignoredSwipe);

    /**
     * check whether the specified item is opened.
     *
     * @param position
     * @return
     */
    public boolean isOpen(int position);

    /**
     * set items' opened states mode.
     *
     * @param mode
     */
    public void setMode(SwipeItemMangerImpl.Mode mode);

    /**
     * getter method for Mode instance.
     *
     * @return
     */
    public SwipeItemMangerImpl.Mode getMode();

}

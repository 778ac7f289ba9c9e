package com.galmeto.mobile.tool.selecttime;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    
    /**
     * Gets a wheel item by index
     * @param index the item index
     * @return the wheel item text
     */
	public String getItem(int index);
	
    /**
     * Gets items count
     * @return the count of wheel items
     */
	public int getItemsCount();
	
    /**
     * Gets the maximum item length
     * @return the maximum length
     */
	  public int getMaximumLength();
}

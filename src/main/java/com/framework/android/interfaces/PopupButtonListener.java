/*
 * Callbacks for when a popup is shown and when it is hidden.
 */
package com.framework.android.interfaces;

public interface PopupButtonListener {
	
	public void onShow();
	
	public void onHide();
}

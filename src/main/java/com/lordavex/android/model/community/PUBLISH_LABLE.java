/*
 * Selectable tag entry pairing a label string with its selection state.
 */
package com.lordavex.android.model.community;

/**
 * 标签
 */
public class PUBLISH_LABLE {
	public String lable;
	public boolean isSelect;
}

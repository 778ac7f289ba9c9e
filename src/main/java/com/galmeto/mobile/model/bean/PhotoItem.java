/*
 * Serializable holder for one photo entry: an ID, a directory path, a creation-time string, pixel
 * width and height, and a selection flag. The three constructors fill different subsets of these
 * fields, so any field a constructor leaves out stays at its Java default (0, null or false).
 */
package com.galmeto.mobile.model.bean;

import java.io.Serializable;

public class PhotoItem implements Serializable {
	private static final long serialVersionUID = 8682674788506891598L;
	private int photoID; // 缩略图ID
	private String dir;
	private String creatTime;
	private boolean select;
	private int width;
	private int height;
	
	public PhotoItem(int photoID, String dir, String creatTime, int width, int height){
		this.photoID = photoID;
		this.dir = dir;
		this.creatTime = creatTime;
		// An item built with full details always starts unselected, and the flag changes only
		// through setSelect.
		this.select = false;
		this.width = width;
		this.height = height;
	}
	
	public PhotoItem(int photoID, boolean select) {
		this.photoID = photoID;
		this.select = select;
	}

	public PhotoItem(String dir, boolean select) {
		this.dir = dir;
		this.select = select;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public String getDir() {
		return dir;
	}

	public int getHeight() {
		return height;
	}

	public int getPhotoID() {
		return photoID;
	}

	public int getWidth() {
		return width;
	}

	public boolean isSelect() {
		return select;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPhotoID(int photoID) {
		this.photoID = photoID;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		// Only the ID and the selection flag appear here, so items with different paths or sizes
		// can print the same.
		return "PhotoItem [photoID=" + photoID + ", select=" + select + "]";
	}

}

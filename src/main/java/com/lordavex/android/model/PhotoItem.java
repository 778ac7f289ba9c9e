/*
 * Tracks a local photo's id, file path, creation time, size and selection state as a Serializable
 * value. Which of the three constructors builds it depends on which details are known, and setters
 * change the values afterwards.
 */
package com.lordavex.android.model;

import java.io.Serializable;

public class PhotoItem implements Serializable {
	/**
	 * Kept fixed so that serialized instances can still be read after the class is recompiled, as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 8682674788506891598L;

	/**
	 * photo ID
	 */
	private int photoID;

    /**
     * photo Path
     */
    private String dir;

	/**
	 * select status of photo
	 */
	private boolean select;

	/**
	 * creatTime
	 */
	private String creatTime;

	/**
	 * photo width
	 */
	private int width;


    /**
	 * photo height
	 */
	private int height;

	/**
	 * A photo built with this constructor always starts unselected.
	 */
	public PhotoItem(int photoID, String dir,String creatTime,int width,int height) {
		super();
		this.photoID = photoID;
        this.dir=dir;
		this.creatTime = creatTime;
		select = false;
		this.width=width;
		this.height=height;

	}

	/**
	 * Sets only id and selection; dir and creatTime stay null, and width and height stay 0.
	 */
	public PhotoItem(int photoID, boolean select) {
		super();
		this.photoID = photoID;
		this.select = select;
	}

    /**
     * Path-only form: photoID, width and height stay 0, and creatTime stays null.
     */
    public PhotoItem(String dir, boolean select) {
        super();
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
		// Prints only the id and the selection flag.
		return "PhotoItem [photoID=" + photoID + ", select=" + select + "]";
	}

}

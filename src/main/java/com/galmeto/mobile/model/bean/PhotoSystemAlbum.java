/*
 * Serializable description of one system photo album: its display name, its file count kept as a
 * string, the ID of its first file, and a list of PhotoItem entries. A caller fills the list
 * through getBitList or replaces it with setBitList.
 */
package com.galmeto.mobile.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoSystemAlbum implements Serializable {
	/**
	 * 系统相册信息
	 */
	private static final long serialVersionUID = -8460253343225280151L;
	private String name; // 相册名称
	private String count; // 文件个数
	private int firstBitmapId; // 第一个文件的ID='_ID'
	/**
	 * The list starts empty rather than null, so callers can append to getBitList() at once;
	 * setBitList replaces it outright and stores whatever it is given, null included.
	 */
	private List<PhotoItem> bitList = new ArrayList<PhotoItem>(); // 文件数据列表

	public PhotoSystemAlbum() {
		super();
	}

	public PhotoSystemAlbum(String name, String count, int firstBitmapId) {
		this.name = name;
		this.count = count;
		this.firstBitmapId = firstBitmapId;
	}

	public List<PhotoItem> getBitList() {
		return bitList;
	}

	public String getCount() {
		return count;
	}

	public int getFirstBitmapId() {
		return firstBitmapId;
	}

	public String getName() {
		return name;
	}

	public void setBitList(List<PhotoItem> bitList) {
		this.bitList = bitList;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setFirstBitmapId(int firstBitmapId) {
		this.firstBitmapId = firstBitmapId;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// The list prints through each PhotoItem's own toString, so only IDs and selection flags
		// appear for its entries.
		return "PhotoAibum [name=" + name + ", count=" + count
				+ ", firstBitmapId=" + firstBitmapId + ", bitList=" + bitList
				+ "]";
	}
}

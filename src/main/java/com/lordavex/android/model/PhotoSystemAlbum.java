/*
 * Holds one photo album's display data: a name, a count kept as text, the id of its first image
 * and the PhotoItem entries it contains. It is Serializable, so it can be passed as one serialized
 * object, but serializing the list only works if PhotoItem is serializable too.
 */
package com.lordavex.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统相册
 * */
public class PhotoSystemAlbum implements Serializable {
    private String name;
    private String count;
    private int firstBitmapId;
    /**
     * Starts as an empty list, so getBitList returns a list even on a new album unless setBitList
     * is given null. The getter hands out the field itself, so adding to the returned list changes
     * the album.
     */
    private List<PhotoItem> bitList = new ArrayList<PhotoItem>();

    public PhotoSystemAlbum() {
    }

    public PhotoSystemAlbum(String name, String count, int firstBitmapId) {
        super();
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
        return "PhotoAibum [name=" + name + ", count=" + count + ", firstBitmapId=" + firstBitmapId + ", bitList=" + bitList + "]";
    }
}

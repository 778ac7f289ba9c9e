/*
 * Offers subclasses a BaseAdapter over a List<T> they do not have to manage. getView calls
 * createConvertView only when no recycled view exists, then always calls freshConvertView to fill
 * it. The add, remove and data methods change the list in place and do not call
 * notifyDataSetChanged, so callers must do that. saveData and restoreData park the list and bring
 * it back, and setData discards any parked list.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordavex.android.application.LordavexApplication;

import java.util.List;

/**
 * 自定义通用适配器基类
 */
public abstract class CustomizeAdapter<T> extends BaseAdapter {

    protected CustomizeAdapter() {
        super();
    }

    protected CustomizeAdapter(List<T> data) {
        super();
        mData = data;
    }

    /**
     * Held by reference, not copied. Adding to or removing from it changes the caller's own list.
     */
    private List<T> mData;
    private List<T> mDataBackup;

    /**
     * Builds an empty row view; called only when the list has no view to recycle.
     */
    protected abstract View createConvertView(int paramInt,
                                              ViewGroup paramViewGroup);

    /**
     * Binds item paramInt into the view. It runs on every getView, for new and recycled views
     * alike.
     */
    protected abstract void freshConvertView(int paramInt,
                                             View paramView, ViewGroup paramViewGroup);

    /**
     * 添加一条数据
     */
    public void add(T object) {
        // Ignored while no list is set; null items are not stored.
        if (mData != null && object != null) {
            mData.add(object);
        }
    }

    /**
     * 根据索引添加一组数据
     */
    public void addAll(int index, List<T> data) {
        if (mData != null && data != null) {
            // An index outside 0 to size throws from List.addAll.
            mData.addAll(index, data);
        }
    }

    /**
     * 添加一组数据
     */
    public void addAll(List<T> data) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            // With no list yet, the given list is adopted as is, so later add calls write into the
            // caller's list.
            mData = data;
        } else {
            mData.addAll(data);
        }
    }

    /**
     * Lets a subclass forward a child view's click to the registered listener. It does nothing
     * when no listener is set.
     */
    protected void callbackOnItemViewClickListener(int paramInt, View paramView) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onViewClick(paramInt, paramView);
        }
    }

    protected void callbackOnItemViewLongClickListener(int paramInt,
                                                       View paramView) {
        if (mOnItemViewLongClickLisn != null) {
            mOnItemViewLongClickLisn.onViewLongClick(paramInt, paramView);
        }
    }

    public Context getContext() {
        // Returns the application context rather than an Activity.
        return LordavexApplication.getContext();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public T getItem(int paramInt) {
        // Any exception from the lookup, such as an out-of-range index, is printed and then null
        // is returned.
        if (mData != null) {
            try {
                return mData.get(paramInt);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
		}
		return null;
	}

	@Override
	public long getItemId(int paramInt)
	{
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		if (paramView == null)
		{
			// Creates a row only when there is nothing to recycle.
			paramView = createConvertView(paramInt, paramViewGroup);
		}
		freshConvertView(paramInt, paramView, paramViewGroup);
		return paramView;
	}

	@Override
	public boolean isEmpty()
	{
		return getCount() == 0;
	}

	/**
	 * 移除一项
	 */
	public void remove(int position)
	{
		if (mData != null)
		{
			// For T = Integer, a plain int argument resolves to this index overload rather than
			// remove(T).
			mData.remove(position);
		}
	}

	/**
	 * 移除一项
	 */
	public void remove(T object)
	{
		if (mData != null)
		{
			mData.remove(object);
		}
	}

	/**
	 * 移除全部
	 */
	public void removeAll()
	{
		if (mData != null)
		{
			mData.clear();
		}
	}

	/**
	 * 恢复已保存的数据
	 */
	public void restoreData()
	{
		// Does nothing when nothing is saved. The saved list is cleared on restore, so a second
		// restore is a no-op.
		if (mDataBackup != null)
		{
			mData = mDataBackup;
			mDataBackup = null;
		}
	}

	/**
	 * 保存当前数据
	 */
	public void saveData()
	{
		// Afterwards getCount returns 0 until restoreData or setData runs. Two saves in a row
		// leave the backup null, because the second save copies the already-null mData.
		mDataBackup = mData;
		mData = null;
	}

	/**
	 * 设置新数据，会清除已保存的数据
	 */
	public void setData(List<T> data)
	{
		// Replaces the list and drops any saved backup, so a later restoreData has nothing to
		// bring back.
		mData = data;
		mDataBackup = null;
	}

	/**
	 * Item点击事件
	 */
	private OnItemViewClickListener mOnItemViewClickLisn;
	/**
	 * Item长按点击事件
	 */
	private OnItemViewLongClickListener mOnItemViewLongClickLisn;

	/**
	 * 设置单击事件
	 */
	public void setOnItemViewClickListener(OnItemViewClickListener onViewClickListener)
	{
		mOnItemViewClickLisn = onViewClickListener;
	}

	/**
	 * 设置长按事件
	 */
	public void setOnItemViewLongClickListener(OnItemViewLongClickListener onLongClickListener)
	{
		mOnItemViewLongClickLisn = onLongClickListener;
	}

	/**
	 * 子视图单击事件接口
	 */
	interface OnItemViewClickListener
	{
		/**
		 * Receives the row position and the view passed to callbackOnItemViewClickListener.
		 */
		abstract void onViewClick(int position, View convertView);
	}

	/**
	 * 子视图长按事件接口
	 */
	interface OnItemViewLongClickListener
	{
		/**
		 * Receives the row position and the view passed to callbackOnItemViewLongClickListener.
		 */
		abstract void onViewLongClick(int position, View convertView);
	}

}

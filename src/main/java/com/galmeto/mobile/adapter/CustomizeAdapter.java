package com.galmeto.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.external.activeandroid.app.Application;

import java.util.List;

/**
 * 类概要：适配器基础类，提供了对原基础方法的实现，并对一些方法进行了补充
 */
public abstract class CustomizeAdapter<T> extends BaseAdapter {

    /**
     * Base adapter. Subclasses build a row in createConvertView and bind it in freshConvertView.
     * The data list may be null, and then the adapter reports zero items.
     */
    protected CustomizeAdapter() {
        /* Do nothing */
    }

    protected CustomizeAdapter(List<T> dataList) {
        // The caller's list is held by reference, so add and remove change that same list.
        mData = dataList;
    }

    private List<T> mData;
    private List<T> mDataBackup;

    /**
     * 添加单个数据
     *
     * @param t 单个数据
     */
    public void add(T t) {
        // None of the data methods call notifyDataSetChanged; callers must do so.
        if (mData != null && t != null) { mData.add(t); }
    }

    /**
     * 添加一项或者数项数据到指定位置
     *
     * @param index    位置
     * @param dataList 一项或者数项数据
     */
    public void addAll(int index, List<T> dataList) {
        // Ignored while mData is null, unlike addAll(List), which adopts the given list.
        if (mData != null && dataList != null) {
            mData.addAll(index, dataList);
        }
    }

    /**
     * 在尾部添加一项或者数项数据
     *
     * @param listItem 子项
     */
    public void addAll(List<T> listItem) {
        if (listItem != null) {
            if (mData == null) {
                // The given list itself becomes the data set.
                mData = listItem;
            } else { mData.addAll(listItem); }
        }
    }

    /**
     * 触发子项点击事件
     *
     * @param position 子项在适配器的位置
     * @param view     点击的子项
     */
    protected void callbackOnItemViewClickListener(int position, View view) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onViewClick(position, view);
        }
    }

    /**
     * 触发子项长按事件
     *
     * @param position 子项在适配器的位置
     * @param view     长按的子项
     */
    protected void callbackOnItemViewLongClickListener(int position, View view) {
        if (mOnItemViewLongClickLisn != null) {
            mOnItemViewLongClickLisn.onViewLongClick(position, view);
        }
    }

    /**
     * 创建子项视图
     *
     * @param position    子视图在适配器中的位置
     * @param parent parent提供视图间距布局参数
     */
    protected abstract View createConvertView(int position, ViewGroup parent);

    /**
     * 获取上下文对象
     */
    public Context getContext() {
        // Returns the application-wide context from Application, not an Activity.
        return Application.getContext();
    }

    /**
     * @return 适配器中的数据项
     */
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * @return 数据集对象
     */
    public List<T> getData() {
        return mData;
    }

    @Override
    public T getItem(int position) {
        // Returns null instead of throwing when the data is null or the index is out of range. The
        // exception is only printed.
        T t = null;
        if (mData != null) {
            try {
                t = mData.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    /**
     * 返回指定位置视图Id
     *
     * @param position 子视图索引
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // createConvertView runs only when there is no recycled view. freshConvertView runs on
        // every call, so all per-row binding belongs there.
        if (convertView == null) {
            convertView = createConvertView(position, parent);
        }
        freshConvertView(position, convertView, parent);
        return convertView;
    }

    /**
     * 获取子项填充数据方法
     *
     * @param position 正在填充的子项位置
     * @param view     当前子项的根视图
     * @param parent   当前子项父层视图
     */
    protected abstract void freshConvertView(int position, View view, ViewGroup parent);

    /**
     * 判断适配器中数据项是否为空
     *
     * @return true：数据集为空
     * false：数据集不为空
     */
    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * 删除指定位置的数据项
     *
     * @param position 删除位置
     */
    public void remove(int position) {
        // When T is Integer, an int argument selects this overload and removes by position, not by
        // value.
        if (mData != null) { mData.remove(position); }
    }

    /**
     * 删除一个数据项
     *
     * @param t 删除项
     */
    public void remove(T t) {
        if (mData != null) { mData.remove(t); }
    }

    /**
     * 删除所有数据项
     */
    public void removeAll() {
        if (mData != null) { mData.clear(); }
    }

    /**
     * 恢复上次保存的数据集
     * 建议在一次{@link #saveData()}调用后只调用一次此方法
     * <p>此方法依赖{@link #saveData()}
     */
    public void restoreData() {
        if (mDataBackup != null) {
            mData = mDataBackup;
            mDataBackup = null;
        }
    }

    /**
     * 保存当前数据集
     */
    public void saveData() {
        // getCount returns 0 until restoreData. Calling this twice without restoring overwrites
        // the backup with null, so the first data set is lost.
        mDataBackup = mData;
        mData = null;
    }

    /**
     * 设置适配器数据集
     * 应注意在{@link #saveData()}和{@link #restoreData()}方法调用期间禁止使用此方法设置新数据集
     * <p>此方法同时使{@link #restoreData()}失效
     *
     * @param data 数据集
     */
    public void setData(List<T> data) {
        // Discards any saved backup, so a later restoreData does nothing.
        mData = data;
        mDataBackup = null;
    }

    private OnItemViewClickListener mOnItemViewClickLisn;
    private OnItemViewLongClickListener mOnItemViewLongClickLisn;

    /**
     * 设置子项点击事件触发监听器
     *
     * @param lisn 监听器
     */
    public void setOnItemViewClickListener(OnItemViewClickListener lisn) {
        mOnItemViewClickLisn = lisn;
    }

    /**
     * 设置子项长按事件触发监听器
     *
     * @param lisn 监听器
     */
    public void setOnItemViewLongClickListener(OnItemViewLongClickListener lisn) {
        mOnItemViewLongClickLisn = lisn;
    }

    /**
     * 子项点击事件监听器
     */
    interface OnItemViewClickListener {

        /**
         * 子项点击事件
         *
         * @param position 子项在适配器的位置
         * @param view     点击的子项
         */
        void onViewClick(int position, View view);
    }

    /**
     * 子项长按事件监听器
     */
    interface OnItemViewLongClickListener {

        /**
         * 子项长按事件
         *
         * @param identify 子项在适配器的标识
         * @param view     长按的子项
         */
        void onViewLongClick(int identify, View view);
    }
}

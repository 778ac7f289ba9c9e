package com.lordavex.android.activity.util;

/**
 * One page of the goods detail's review pager (RecyclerViewPager).
 */
public class RecyclerViewPagerBeanUtil {
}

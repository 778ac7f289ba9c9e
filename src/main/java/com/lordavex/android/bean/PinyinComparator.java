/*
 * Sorts AllCityBean entries by getSortLetters using String.compareTo, except that an entry equal
 * to "Z" goes after every other: "Z" against "a" gives 1, where compareTo alone is negative.
 */
package com.lordavex.android.bean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<FragmentMeetSetListBean.DataBean.AllCityBean> {
    @Override
    public int compare(FragmentMeetSetListBean.DataBean.AllCityBean o1, FragmentMeetSetListBean.DataBean.AllCityBean o2) {
        // "Z" entries sort last
        if (o2.getSortLetters().equals("Z")) {
            return "Z".equals(o1.getSortLetters()) ? 0 : -1;
        } else if (o1.getSortLetters().equals("Z")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}

package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.FragmentMeetSetList02Bean;

import java.util.List;

/**
 * All airports of the airport list, sorted by their sort letter. The first airport of each letter
 * shows the letter above its Chinese name, so the index bar can jump to it.
 */
public class FragmentMeetSetListdata02Adapter extends BaseQuickAdapter<FragmentMeetSetList02Bean.DataBean.AllAirportsBean, BaseViewHolder> {

    public FragmentMeetSetListdata02Adapter(int layoutResId, @Nullable List<FragmentMeetSetList02Bean.DataBean.AllAirportsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentMeetSetList02Bean.DataBean.AllAirportsBean item) {
        int position = helper.getLayoutPosition();
        // The letter shows only on the first airport of its section.
        if (position == getPositionForSection(Character.toUpperCase(sectionOf(item)))) {
            helper.getView(R.id.catalog).setVisibility(View.VISIBLE);
            helper.setText(R.id.catalog, item.getSortLetters());
        } else {
            helper.getView(R.id.catalog).setVisibility(View.GONE);
        }
        helper.setText(R.id.fragment_meet_set_list_mdd_bean_text_item_list_01, item.getApt_cnname());
    }

    private static char sectionOf(FragmentMeetSetList02Bean.DataBean.AllAirportsBean item) {
        String letters = item.getSortLetters();
        return letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
    }

    /**
     * Position of the first airport whose sort letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        List<FragmentMeetSetList02Bean.DataBean.AllAirportsBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (Character.toUpperCase(sectionOf(data.get(i))) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Brings row n into view: a row above the visible ones is scrolled to directly, a visible one
     * is moved to the top, and one below is scrolled to.
     */
    public static void MoveToPositionSS(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }
}

package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.FragmentMeetSetListLSMDDBean;

import java.util.List;

public class FragmentMeetSetListLSMDDAdapter extends BaseQuickAdapter<FragmentMeetSetListLSMDDBean,BaseViewHolder> {
    private int page;
    /**
     * The layoutResId argument is not passed on; every row uses the MDD item layout.
     */
    public FragmentMeetSetListLSMDDAdapter(int layoutResId, @Nullable List<FragmentMeetSetListLSMDDBean> data) {
        super(R.layout.adapter_fragment_meet_set_list_mdd_item, data);
    }
  @Override
  protected void convert(BaseViewHolder helper, FragmentMeetSetListLSMDDBean item) {
      // page is the row's position modulo 3, so the first row takes the else branch and shows name 3.
      // Rows after that cycle through names 1, 2, 3 by position, not by bind order.
      page = helper.getLayoutPosition() % 3;
      if (page == 1){
          page ++;
          helper.setText(R.id.fragment_meet_set_list_mdd_bean_text_item,item.getMDDListName1());
      }else if (page == 2){
          page ++;
          helper.setText(R.id.fragment_meet_set_list_mdd_bean_text_item,item.getMDDListName2());
      }else {
          page=1;
          helper.setText(R.id.fragment_meet_set_list_mdd_bean_text_item,item.getMDDListName3());
      }

      }

    }

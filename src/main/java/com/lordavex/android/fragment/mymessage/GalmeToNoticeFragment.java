/*
 * Shows the notice page of the message pager as a plain inflated layout, with no views bound, no
 * data loaded and no listeners set; the attached activity is kept in myActivity.
 */
package com.lordavex.android.fragment.mymessage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.framework.android.fragment.BaseFragment;
import com.lordavex.android.R;

/**
 * 新功能公告
 */
public class GalmeToNoticeFragment extends BaseFragment {
    private Activity myActivity;
    private View mainView;

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.qi_zhou_notice_fragment, null);

        return mainView;
    }
}

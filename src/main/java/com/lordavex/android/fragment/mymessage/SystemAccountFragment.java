/*
 * Shows the system account list: onCreateView inflates the layout, binds listView and gives it a
 * SystemAccountAdapter built from the attached activity, and onDestroyView unbinds the views.
 */
package com.lordavex.android.fragment.mymessage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.fragment.BaseFragment;
import com.lordavex.android.R;
import com.lordavex.android.adapter.community.SystemAccountAdapter;

/**
 * 系统号
 */
public class SystemAccountFragment extends BaseFragment {
    private Activity myActivity;
    private View mainView;

    @Bind(R.id.listView)
    ListView listView;

    private SystemAccountAdapter systemAccountAdapter;

    @Override
    public void onAttach(Activity activity) {
        // initListView needs this activity later in onCreateView.
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.system_account_fragment, null);

        ButterKnife.bind(this, mainView);

        initListView();
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initListView() {
        // A new adapter is built on each view creation, so the rebuilt ListView never keeps the
        // previous one.
        systemAccountAdapter = new SystemAccountAdapter(myActivity);
        listView.setAdapter(systemAccountAdapter);
    }
}

/*
 * Fragment that shows a list of five fixed text rows. onAttach keeps the host activity, and
 * onCreateView later uses it to inflate the layout, bind the list view through Butter Knife, fill
 * the shared list and attach an adapter over it. onDestroyView undoes the binding.
 */
package com.lordavex.android.fragment.travel;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.fragment.BaseFragment;
import com.lordavex.android.R;
import com.lordavex.android.adapter.TravelsListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TravelListFragment extends BaseFragment{

    @Bind(R.id.listView)
    ListView listView;

    private TravelsListViewAdapter listViewAdapter;
    /**
     * Backing data handed to the adapter; it outlives the view, so initData refills it rather than
     * replacing it each time the view is rebuilt.
     */
    private List<String> list = new ArrayList<>();

    private Activity mActivity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because a new LinearLayout is passed as root, the inflated layout is attached to it, and
        // that wrapper is the view returned.
        View mainView = inflater.inflate(R.layout.travel_list_fragment,new LinearLayout(mActivity));
        // Binding has to happen before initAdapter, which calls setAdapter on listView.
        ButterKnife.bind(this,mainView);
        initData();
        initAdapter();

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initData(){
        // Without this clear, rebuilding the view would append another five rows to the ones
        // already there.
        list.clear();
        for(int i = 0; i < 5; i++) {
            list.add("第一条:" + i);
        }
    }

    private void initAdapter(){
        listViewAdapter = new TravelsListViewAdapter(mActivity,list);
        listView.setAdapter(listViewAdapter);
    }



}

/*
 * Hosts a bottom bar of five tabs, each an icon and a label, and switches between five child
 * fragments stacked in R.id.fragment_container. onCreateView inflates the toolbar layout, adds all
 * five children in one transaction, then binds the views, wires the click listeners and selects
 * tab one. Selecting a tab queues one transaction that shows its child and hides the other four,
 * then sets its icon to the active drawable and its label to the active colour. Each tap also
 * posts a Message to the public handler field, with what 6 and the tab's 1-based position in arg1,
 * so the host must set that field before the first tap. onActivityResult jumps to tab five for
 * request code 1 and to tab four for request code 2.
 */
package com.galmeto.mobile.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;

public class TabsFragment extends Fragment {
	/**
	 * References to the five children; OnTabSelected creates and adds any that is null, and hides
	 * only those that are non-null.
	 */
	TabsFragment1 tabsFragment1;
	TabsFragment2 tabsFragment2;
	TabsFragment3 tabsFragment3;
	TabsFragment4 tabsFragment4;
	TabsFragment5 tabsFragment5;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private TabsFragment tabsFragment;
    /**
     * Assigned from outside this class; every tab click sends to it.
     */
    public Handler LordavexMainActivityHandler;
    /**
     * Icon and label of each tab, bound in init; every OnTabSelected branch rewrites all ten, so
     * exactly one pair shows as active.
     */
    ImageView tab_one,tab_two,tab_three,tab_four,tab_five;
    TextView tab_one_text,tab_two_text,tab_three_text,tab_four_text,tab_five_text;
	private static LinearLayout shopping_cart_num_bg;
	private static TextView shopping_cart_num;
	/**
	 * The inflated toolbar view, kept so show and hide can toggle it after onCreateView returns.
	 */
	public View mainView;
	
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	
	/**
	 * Builds the view in a fixed order: inflate, add the children, bind views and select tab one,
	 * then open the preferences file; returns the toolbar view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false, so the view is only returned here and the framework attaches it
		// to container.
		mainView = inflater.inflate(R.layout.toolbar, container,false);
		// Must run before init, which ends with OnTabSelected("tab_one"); with all five fields
		// already set, that call only queues a show/hide transaction after this add transaction
		// instead of creating its own first child.
		initTabsFragment();
		init(mainView);
		
		// 创建一个userInfo配置文件，"Context.MODE_PRIVATE"表示只有当前应用程序可以访问SharedPreferences
		shared = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// 向配置文件中添加数据首先得到SharedPreferences.Editor，底层是使用XML文件保存键值对的
		editor = shared.edit();
		
		return mainView;
	}
	
    /**
     * Adds all five children in one transaction, tagged with Class.toString(), e.g. "class
     * com.galmeto.mobile.fragment.TabsFragment1". Until a show/hide pass runs they are all visible,
     * stacked in the container. commit() is asynchronous, so the OnTabSelected transaction from
     * init is queued after this one.
     */
    private void initTabsFragment() {
        // getFragmentManager is the manager this fragment was added to, so the five children live
        // beside this fragment rather than inside a child manager.
        FragmentManager localFragmentManager = getFragmentManager();
        FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
        for (Class<?> tabClass : new Class<?>[] {TabsFragment1.class, TabsFragment2.class, TabsFragment3.class, TabsFragment4.class, TabsFragment5.class}) {
            // Children left from an earlier view, for example after the retained instance gets a
            // new view, are looked up by their tag and removed in the same transaction as the new
            // adds, so each tag is added only once.
            Fragment restored = localFragmentManager.findFragmentByTag(tabClass.toString());
            if (restored != null) {
                localFragmentTransaction.remove(restored);
            }
        }
        // Fresh instances replace whatever the fields held, so later show and hide calls target
        // the five added in this transaction.
        tabsFragment1 = new TabsFragment1();
        localFragmentTransaction.add(R.id.fragment_container, tabsFragment1, tabsFragment1.getClass().toString());
        tabsFragment2 = new TabsFragment2();
        localFragmentTransaction.add(R.id.fragment_container, tabsFragment2, tabsFragment2.getClass().toString());
        tabsFragment3 = new TabsFragment3();
        localFragmentTransaction.add(R.id.fragment_container, tabsFragment3, tabsFragment3.getClass().toString());
        tabsFragment4 = new TabsFragment4();
        localFragmentTransaction.add(R.id.fragment_container, tabsFragment4, tabsFragment4.getClass().toString());
        tabsFragment5 = new TabsFragment5();
        localFragmentTransaction.add(R.id.fragment_container, tabsFragment5, tabsFragment5.getClass().toString());
        localFragmentTransaction.commit();
    }
    
	/**
	 * Makes the bar visible again after hide; the child fragments are not touched.
	 */
	public void show(){
        mainView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * GONE, unlike INVISIBLE, also releases the bar's space in the parent layout.
	 */
	public void hide(){
        mainView.setVisibility(View.GONE);
	}
	
	@Override
	@TargetApi(11)
	public void onActivityCreated(Bundle paramBundle){
		super.onActivityCreated(paramBundle);
		// Keeps this instance and its fields across a configuration change; onCreateView still
		// runs again each time, so initTabsFragment replaces the children and init reselects tab
		// one.
		setRetainInstance(true);
    }

    void init(View mainView){
    	
        // All ten views must be bound before the OnTabSelected call at the end, which sets the
        // image or colour of every one of them.
        tab_one_text = (TextView)mainView.findViewById(R.id.tab_one_text);
        tab_two_text = (TextView)mainView.findViewById(R.id.tab_two_text);
        tab_three_text = (TextView)mainView.findViewById(R.id.tab_three_text);
        tab_four_text = (TextView)mainView.findViewById(R.id.tab_four_text);
        tab_five_text = (TextView)mainView.findViewById(R.id.tab_five_text);

        tab_one = (ImageView)mainView.findViewById(R.id.tab_one);
        // Each listener first switches the visible child, then reports the tab's 1-based position
        // in arg1: tab one sends 1, tab five sends 5, all with what 6.
        tab_one.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnTabSelected("tab_one");
				
				// Message.obtain takes a message from the shared pool; after sendMessage the
				// handler's looper owns it, so it is not used again here.
				Message msg = Message.obtain();
                msg.what = 6;
                msg.arg1 = 1;
                // LordavexMainActivityHandler must be assigned before any tab can be tapped. If it
                // is null, this line throws NullPointerException inside onClick.
                LordavexMainActivityHandler.sendMessage(msg);
			}
		});
        tab_two = (ImageView)mainView.findViewById(R.id.tab_two);
        tab_two.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same pattern as tab one: switch to the second child, then send arg1 2.
				OnTabSelected("tab_two");
				
				Message msg = Message.obtain();
                msg.what = 6;
                msg.arg1 = 2;
                LordavexMainActivityHandler.sendMessage(msg);
			}
		});
        tab_three = (ImageView)mainView.findViewById(R.id.tab_three);
        tab_three.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnTabSelected("tab_three");
				
				Message msg = Message.obtain();
                msg.what = 6;
                msg.arg1 = 3;
                LordavexMainActivityHandler.sendMessage(msg);
			}
		});
        tab_four = (ImageView)mainView.findViewById(R.id.tab_four);
        tab_four.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnTabSelected("tab_four");
				
				Message msg = Message.obtain();
                msg.what = 6;
                msg.arg1 = 4;
                LordavexMainActivityHandler.sendMessage(msg);
			}
		});
        tab_five = (ImageView)mainView.findViewById(R.id.tab_five);
        tab_five.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnTabSelected("tab_five");
				
				Message msg = Message.obtain();
                msg.what = 6;
                msg.arg1 = 5;
                LordavexMainActivityHandler.sendMessage(msg);
			}
		});
        
        // Runs on every view creation, so the bar always starts with tab one active, whatever tab
        // was showing before.
        OnTabSelected("tab_one");
      
    }
    
    /**
     * Matches only the exact names "tab_one" to "tab_five"; any other string falls through every
     * branch, so the begun transaction is never committed and no view changes. Each branch shows
     * the chosen child, creating and adding it first if its field is null, hides every other
     * non-null child, commits, then marks its own tab active and the rest normal.
     */
    public void OnTabSelected(String tabName) {
        FragmentManager localFragmentManager = getFragmentManager();
        FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
        if (tabName.equals("tab_one")) {
            if (this.tabsFragment1 == null)
            {
                this.tabsFragment1 = new TabsFragment1();
                localFragmentTransaction.add(R.id.fragment_container, tabsFragment1, tabsFragment1.getClass().toString());
            }
            // The show is in the same transaction as the add above, so a newly created child
            // appears already visible while the others are hidden.
            localFragmentTransaction.show(tabsFragment1);
            if (this.tabsFragment2 != null)
            {
                localFragmentTransaction.hide(tabsFragment2);
            }
            if (this.tabsFragment3 != null)
            {
                localFragmentTransaction.hide(tabsFragment3);
            }
            if (this.tabsFragment4 != null)
            {
                localFragmentTransaction.hide(tabsFragment4);
            }
            if (this.tabsFragment5 != null)
            {
                localFragmentTransaction.hide(tabsFragment5);
            }
            // commit is asynchronous: the child switch happens on a later main-thread pass, while
            // the icon and colour changes below take effect at once.
            localFragmentTransaction.commit();
            tab_one.setImageResource(R.drawable.bg_home_active_tabs_fragment);
            tab_two.setImageResource(R.drawable.bg_search_normal_tabs_fragment);
            tab_three.setImageResource(R.drawable.bg_destination_normal_tabs_fragment);
            tab_four.setImageResource(R.drawable.bg_activity_normal_tabs_fragment);
            tab_five.setImageResource(R.drawable.bg_person_normal_tabs_fragment);
            // ARGB values with full alpha; 0xFF289842 marks the active label and 0xFF999999 the
            // other four, and every branch uses the same pair.
            tab_one_text.setTextColor(0xFF289842);
            tab_two_text.setTextColor(0xFF999999);
            tab_three_text.setTextColor(0xFF999999);
            tab_four_text.setTextColor(0xFF999999);
            tab_five_text.setTextColor(0xFF999999);
	    } else if (tabName.equals("tab_two")) {
            // From here each branch repeats the tab one logic with a different active child,
            // drawable and label.
            if (this.tabsFragment2 == null)
            {
                this.tabsFragment2 = new TabsFragment2();
                localFragmentTransaction.add(R.id.fragment_container, tabsFragment2, tabsFragment2.getClass().toString());
            }
            localFragmentTransaction.show(tabsFragment2);
            if (this.tabsFragment1 != null)
            {
                localFragmentTransaction.hide(tabsFragment1);
            }
            if (this.tabsFragment3 != null)
            {
                localFragmentTransaction.hide(tabsFragment3);
            }
            if (this.tabsFragment4 != null)
            {
                localFragmentTransaction.hide(tabsFragment4);
            }
            if (this.tabsFragment5 != null)
            {
                localFragmentTransaction.hide(tabsFragment5);
            }
            localFragmentTransaction.commit();
            tab_one.setImageResource(R.drawable.bg_home_normal_tabs_fragment);
            tab_two.setImageResource(R.drawable.bg_search_active_tabs_fragment);
            tab_three.setImageResource(R.drawable.bg_destination_normal_tabs_fragment);
            tab_four.setImageResource(R.drawable.bg_activity_normal_tabs_fragment);
            tab_five.setImageResource(R.drawable.bg_person_normal_tabs_fragment);
            tab_one_text.setTextColor(0xFF999999);
            tab_two_text.setTextColor(0xFF289842);
            tab_three_text.setTextColor(0xFF999999);
            tab_four_text.setTextColor(0xFF999999);
            tab_five_text.setTextColor(0xFF999999);
	    } else if (tabName.equals("tab_three")) {
            if (this.tabsFragment3 == null)
            {
                this.tabsFragment3 = new TabsFragment3();
                localFragmentTransaction.add(R.id.fragment_container, tabsFragment3, tabsFragment3.getClass().toString());
            }
            localFragmentTransaction.show(tabsFragment3);
            if (this.tabsFragment1 != null)
            {
                localFragmentTransaction.hide(tabsFragment1);
            }
            if (this.tabsFragment2 != null)
            {
                localFragmentTransaction.hide(tabsFragment2);
            }
            if (this.tabsFragment4 != null)
            {
                localFragmentTransaction.hide(tabsFragment4);
            }
            if (this.tabsFragment5 != null)
            {
                localFragmentTransaction.hide(tabsFragment5);
            }
            localFragmentTransaction.commit();
            tab_one.setImageResource(R.drawable.bg_home_normal_tabs_fragment);
            tab_two.setImageResource(R.drawable.bg_search_normal_tabs_fragment);
            tab_three.setImageResource(R.drawable.bg_destination_active_tabs_fragment);
            tab_four.setImageResource(R.drawable.bg_activity_normal_tabs_fragment);
            tab_five.setImageResource(R.drawable.bg_person_normal_tabs_fragment);
            tab_one_text.setTextColor(0xFF999999);
            tab_two_text.setTextColor(0xFF999999);
            tab_three_text.setTextColor(0xFF289842);
            tab_four_text.setTextColor(0xFF999999);
            tab_five_text.setTextColor(0xFF999999);
	    } else if (tabName.equals("tab_four")) {
            if (this.tabsFragment4 == null)
            {
                this.tabsFragment4 = new TabsFragment4();
                localFragmentTransaction.add(R.id.fragment_container, tabsFragment4, tabsFragment4.getClass().toString());
            }
            localFragmentTransaction.show(tabsFragment4);
            if (this.tabsFragment1 != null)
            {
                localFragmentTransaction.hide(tabsFragment1);
            }
            if (this.tabsFragment2 != null)
            {
                localFragmentTransaction.hide(tabsFragment2);
            }
            if (this.tabsFragment3 != null)
            {
                localFragmentTransaction.hide(tabsFragment3);
            }
            if (this.tabsFragment5 != null)
            {
                localFragmentTransaction.hide(tabsFragment5);
            }
            localFragmentTransaction.commit();
            tab_one.setImageResource(R.drawable.bg_home_normal_tabs_fragment);
            tab_two.setImageResource(R.drawable.bg_search_normal_tabs_fragment);
            tab_three.setImageResource(R.drawable.bg_destination_normal_tabs_fragment);
            tab_four.setImageResource(R.drawable.bg_activity_active_tabs_fragment);
            tab_five.setImageResource(R.drawable.bg_person_normal_tabs_fragment);
            tab_one_text.setTextColor(0xFF999999);
            tab_two_text.setTextColor(0xFF999999);
            tab_three_text.setTextColor(0xFF999999);
            tab_four_text.setTextColor(0xFF289842);
            tab_five_text.setTextColor(0xFF999999);
	    } else if (tabName.equals("tab_five")) {
            if (this.tabsFragment5 == null)
            {
                this.tabsFragment5 = new TabsFragment5();
                localFragmentTransaction.add(R.id.fragment_container, tabsFragment5, tabsFragment5.getClass().toString());
            }
            localFragmentTransaction.show(tabsFragment5);
            if (this.tabsFragment1 != null)
            {
                localFragmentTransaction.hide(tabsFragment1);
            }
            if (this.tabsFragment2 != null)
            {
                localFragmentTransaction.hide(tabsFragment2);
            }
            if (this.tabsFragment3 != null)
            {
                localFragmentTransaction.hide(tabsFragment3);
            }
            if (this.tabsFragment4 != null)
            {
                localFragmentTransaction.hide(tabsFragment4);
            }
            localFragmentTransaction.commit();
            tab_one.setImageResource(R.drawable.bg_home_normal_tabs_fragment);
            tab_two.setImageResource(R.drawable.bg_search_normal_tabs_fragment);
            tab_three.setImageResource(R.drawable.bg_destination_normal_tabs_fragment);
            tab_four.setImageResource(R.drawable.bg_activity_normal_tabs_fragment);
            tab_five.setImageResource(R.drawable.bg_person_active_tabs_fragment);
            tab_one_text.setTextColor(0xFF999999);
            tab_two_text.setTextColor(0xFF999999);
            tab_three_text.setTextColor(0xFF999999);
            tab_four_text.setTextColor(0xFF999999);
            tab_five_text.setTextColor(0xFF289842);
	    }
    }
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
            // requestCode picks the destination tab: 1 opens tab five, 2 opens tab four, and any
            // other code is ignored. resultCode is not checked, and a null data intent leaves the
            // current tab unchanged.
            switch (requestCode) {
            case 1:
            	if (data!= null) {
            		// The instance is created but not added here; it is added below if needed.
            		if (this.tabsFragment5 == null)
                    {
                        this.tabsFragment5 = new TabsFragment5();
                    }
                    // This add transaction is committed before OnTabSelected begins its own, so it
                    // is queued ahead of the show and hide that follow.
                    FragmentManager localFragmentManager = getFragmentManager();
                    FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
                    // The instance is added if needed, then OnTabSelected shows it and hides the
                    // others, keeping every child in fragment_container.
                    if (!tabsFragment5.isAdded())
                    {
                        localFragmentTransaction.add(R.id.fragment_container, tabsFragment5, tabsFragment5.getClass().toString());
                    }
                    localFragmentTransaction.commit();
                    // The field is now set, so OnTabSelected skips its own add and only shows tab
                    // five and hides the others.
                    OnTabSelected("tab_five");
                    // These icon and colour settings give the same result as the tab five branch
                    // of OnTabSelected.
                    tab_one.setImageResource(R.drawable.bg_home_normal_tabs_fragment);
                    tab_two.setImageResource(R.drawable.bg_search_normal_tabs_fragment);
                    tab_three.setImageResource(R.drawable.bg_destination_normal_tabs_fragment);
                    tab_four.setImageResource(R.drawable.bg_activity_normal_tabs_fragment);
                    tab_five.setImageResource(R.drawable.bg_person_active_tabs_fragment);
                    tab_one_text.setTextColor(0xFF999999);
                    tab_two_text.setTextColor(0xFF999999);
                    tab_three_text.setTextColor(0xFF999999);
                    tab_four_text.setTextColor(0xFF999999);
                    tab_five_text.setTextColor(0xFF289842);
				}
            	break;
            case 2:
            	if (data!= null) {
            		// The instance is created but not added here; it is added below if needed.
            		if (this.tabsFragment4 == null)
                    {
                        // Same steps as case 1, with tab four as the target.
                        this.tabsFragment4 = new TabsFragment4();
                    }
                    FragmentManager localFragmentManager = getFragmentManager();
                    FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
                    // As in case 1, the instance is added if needed and shown through
                    // OnTabSelected.
                    if (!tabsFragment4.isAdded())
                    {
                        localFragmentTransaction.add(R.id.fragment_container, tabsFragment4, tabsFragment4.getClass().toString());
                    }
                    localFragmentTransaction.commit();
                    // Shows tab four and hides the others; the settings below match that branch of
                    // OnTabSelected.
                    OnTabSelected("tab_four");
                    tab_one.setImageResource(R.drawable.bg_home_normal_tabs_fragment);
                    tab_two.setImageResource(R.drawable.bg_search_normal_tabs_fragment);
                    tab_three.setImageResource(R.drawable.bg_destination_normal_tabs_fragment);
                    tab_four.setImageResource(R.drawable.bg_activity_active_tabs_fragment);
                    tab_five.setImageResource(R.drawable.bg_person_normal_tabs_fragment);
                    tab_one_text.setTextColor(0xFF999999);
                    tab_two_text.setTextColor(0xFF999999);
                    tab_three_text.setTextColor(0xFF999999);
                    tab_four_text.setTextColor(0xFF289842);
                    tab_five_text.setTextColor(0xFF999999);
				}
            	break;
            default:
                    break;
            }
	}
	
	@Override
	public void onResume() {
			// Only delegates to the superclass; no tab or bar state is refreshed on resume.
			super.onResume();
	}

}

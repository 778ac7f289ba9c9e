package com.galmeto.qzframework.activity;

import android.widget.RadioGroup;

/**
 * Switches DebugTabActivity's tab: the buttons of the RadioGroup stand in the order of the tabs,
 * so the n-th button shows the tab tagged spec_tab&lt;n&gt;.
 */
final class DebugTabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final DebugTabActivity activity;

    DebugTabCheckedChangeListener(DebugTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index >= 0) {
            activity.tabHost.setCurrentTabByTag("spec_tab" + (index + 1));
        }
    }
}

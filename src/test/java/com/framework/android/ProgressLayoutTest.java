/*
 * Drives a ProgressLayout holding one TextView child through progress, network error and back to
 * content, checking the reported state and which views are shown at each step.
 */
package com.framework.android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The framework's ProgressLayout shows one state at a time: its content, a spinner, a message or the reload view. */
@RunWith(RobolectricTestRunner.class)
public class ProgressLayoutTest {

    @Test
    public void theStatesHideAndGiveBackTheContent() {
        ProgressLayout layout = new ProgressLayout(RuntimeEnvironment.getApplication());
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        layout.addView(content);
        // A layout with only its content added starts in the content state.
        assertEquals(ProgressLayout.State.CONTENT, layout.getState());

        layout.showProgress();
        assertEquals(ProgressLayout.State.PROGRESS, layout.getState());
        assertEquals(View.GONE, content.getVisibility());

        layout.showNetError();
        assertEquals(ProgressLayout.State.NETWORKERROR, layout.getState());
        // The reload view's parent is checked, as that container is what is shown and hidden for
        // the network-error state.
        assertEquals(View.VISIBLE, ((View) layout.findViewById(R.id.reload).getParent()).getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        layout.showContent();
        assertEquals(ProgressLayout.State.CONTENT, layout.getState());
        assertEquals(View.VISIBLE, content.getVisibility());
        // Going back to content hides the error container again.
        assertEquals(View.GONE, ((View) layout.findViewById(R.id.reload).getParent()).getVisibility());
    }
}

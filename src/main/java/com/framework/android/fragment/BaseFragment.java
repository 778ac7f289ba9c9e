package com.framework.android.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments (support library fragments, hosted by BaseActivity and
 * BaseFragmentActivity screens).
 */
public class BaseFragment extends Fragment {
}

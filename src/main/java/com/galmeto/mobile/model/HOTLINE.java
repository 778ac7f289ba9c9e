package com.galmeto.mobile.model;

import com.lordavex.android.model.HOT_LINE;

/**
 * A service phone number (name, tel) as the older version names it.
 */
public class HOTLINE extends HOT_LINE {
}

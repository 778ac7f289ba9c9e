/*
 * Declares actListAdapter with no fields or methods.
 */
package com.lordavex.android.adapter;

public class actListAdapter  {
}

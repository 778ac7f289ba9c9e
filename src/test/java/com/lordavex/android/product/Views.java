/*
 * Recursive helpers that walk a view tree to find text, rows and views by type, used by the job
 * tests to assert on screens and tap rows. shows() counts only views currently shown. hasRow() and
 * clickRow() look inside adapter-backed lists by building each row from the adapter, so they also
 * see rows that are not laid out. clickRow() fails the test when no row matches, while find()
 * returns null.
 */
package com.lordavex.android.product;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/** Reading and touching a screen's views the way a user sees them. */
final class Views {

    private Views() {
    }

    /** Whether a shown text view of the activity's window holds the text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View view, String text) {
        // isShown() is false when the view or any ancestor is not visible, so hidden text doesn't
        // count. Matching is by substring, so "沙巴" also matches a longer name.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the first row, in the lists under root, whose row view holds the text. */
    static void clickRow(View root, String text) {
        if (!tryClickRow(root, text)) {
            fail("no row holds " + text);
        }
    }

    /** Whether a list under root has a row whose view holds the text. */
    static boolean hasRow(View root, String text) {
        // An AdapterView with an adapter is searched through its adapter rows, not its children.
        // One without an adapter falls to the ViewGroup branch, since AdapterView is a ViewGroup.
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // getView with a null convertView builds a fresh row for position i, so rows that
                // are off screen are checked too.
                if (holds(list.getAdapter().getView(i, null, list), text)) {
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasRow(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean tryClickRow(View root, String text) {
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (holds(row, text)) {
                    // The first matching adapter position is tapped and the search stops there, so
                    // a later row with the same text is never reached.
                    com.lordavex.android.Tappable.tapRow(list, i);
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tryClickRow(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same as shows() but without the isShown() check, because freshly built rows are not attached
     * to any window.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of a type under root (root included), or null. */
    static <T> T find(View root, Class<T> type) {
        // Root is tested first, then children depth-first in child order, so the shallowest match
        // on the leftmost branch wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}

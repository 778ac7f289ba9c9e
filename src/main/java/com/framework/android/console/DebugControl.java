/*
 * Holds a compile-time constant debug-mode flag, set to false.
 */
package com.framework.android.console;

public class DebugControl {
    public static final boolean StartDebugMode=false;
}

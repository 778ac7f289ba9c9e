// Stand-in for XXPermissions 5.x interface com.hjq.permissions.OnPermission (runtime-permission library, not served
// here).
package com.hjq.permissions;

import java.util.List;

/**
 * Hears the outcome of a permission request.
 */
public interface OnPermission {

    /**
     * Some or all permissions are granted; isAll: every requested one.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * Some permissions are denied; quick: at least one of them is denied for good ("don't ask again").
     */
    void noPermission(List<String> denied, boolean quick);
}

// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry
// serves.
package com.hjq.permissions

interface OnPermissionCallback {
    /** [permissions] are the granted ones; [allGranted] tells whether every asked one is among them. */
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    /** [permissions] are the denied ones; [doNotAskAgain] is true when one of them may not be asked again. */
    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
}

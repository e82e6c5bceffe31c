package com.telrelio.core.view.dialog.common

/**
 * Called on dismiss. check is false when no checkbox was added.
 */
interface CommonDialogListener {
    /**
     * @param check 是否勾选
     */
    fun click(check: Boolean)
}

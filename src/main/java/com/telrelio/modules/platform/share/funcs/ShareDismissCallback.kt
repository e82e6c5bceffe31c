/*
 * Single-method listener interface for reacting to a share dismissal.
 */
package com.telrelio.modules.platform.share.funcs

interface ShareDismissCallback {
    fun onDismiss()
}

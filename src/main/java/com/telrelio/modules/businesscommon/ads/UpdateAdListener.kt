/*
 * Callbacks an update ad row fires when clicked or closed.
 */
package com.telrelio.modules.businesscommon.ads

interface UpdateAdListener {
    fun onClick()
    fun onClose()
}

/*
 * Callback invoked with a switch's new checked state.
 */
package com.telrelio.modules.match.business.matchcommon.setting

interface OnSwitchChangedListener {
    fun onSwitchChanged(isChecked: Boolean)
}

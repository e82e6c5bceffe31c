/*
 * Callback that receives the position of a selected index.
 */
package com.telrelio.modules.match.business.matchcommon.view

interface IndexSelectListener {
    fun onIndexSelected(index: Int)
}

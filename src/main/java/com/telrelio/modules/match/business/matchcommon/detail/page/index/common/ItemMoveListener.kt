/*
 * Callback for drag moves; IndexEditFragment implements it to swap its rows.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.common

interface ItemMoveListener {
    fun onMove(fromPosition: Int, toPosition: Int)
}

/*
 * Callback for a tap on a discovery page circle row.
 */
package com.telrelio.modules.businesscommon.circle.vhs

interface CircleItemListener {

    fun onItemClick(presenter: CirclePresenter, position: Int)
}

package com.telrelio.modules.businesscommon.dorrolix.vhs

/**
 * Called only after a row with an id has opened its detail page.
 */
interface DorroLixItemListener {

    fun onItemClick(presenter: DorroLixPresenter, position: Int)
}

/*
 * Contract for the user list presenter: bind a view, then load the first page or the next page.
 */
package com.telrelio.modules.businesscommon.userlist

import com.telrelio.core.construct.mvp.BaseMvpContract

interface CommonUserListPresenter: BaseMvpContract.IMvpPresenter {

    fun attachView(view: CommonUserListView)

    fun loadData(refresh: Boolean)
}

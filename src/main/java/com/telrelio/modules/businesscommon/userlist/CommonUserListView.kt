/*
 * Callbacks a user list screen receives from its presenter: results of refresh and load-more, with
 * a hasMore flag on success.
 */
package com.telrelio.modules.businesscommon.userlist

import com.telrelio.core.construct.mvp.BaseMvpContract

interface CommonUserListView: BaseMvpContract.IMvpView {
    fun onRefreshSucceeded(items: List<Any>?, hasMore: Boolean)

    fun onRefreshFailed(items: List<Any>?)

    fun onLoadMoreSucceeded(items: List<Any>?, hasMore: Boolean)

    fun onLoadMoreFailed()

}

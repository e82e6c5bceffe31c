/*
 * Callbacks through which the article detail presenter reports comment pages, like, collect and
 * follow states, and login state to the page; trace defaults to false.
 */
package com.telrelio.modules.businesscommon.article.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface ArticleDetailView : BaseMvpContract.IMvpView {

    fun onLoadMoreComments(isSuccess: Boolean, data: List<Any?>?, hasData: Boolean)

    fun onLikeStateChange(isSelect: Boolean, num: Int, trace: Boolean = false)

    fun onCollectStateChange(isSelect: Boolean, num: Int, trace: Boolean = false)

    fun onFollowStateChange(state: Int?)

    fun onRefreshComments(isSuccess: Boolean, data: List<Any?>?, hasData: Boolean)

    fun onLoginState(isLogin: Boolean, msg: String?)
}

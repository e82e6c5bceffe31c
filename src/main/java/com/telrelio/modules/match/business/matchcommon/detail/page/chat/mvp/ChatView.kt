/*
 * Declares the screen callbacks that ChatPresenter calls on the main thread: chat info, ads,
 * message items with an isBottom flag, the blocked list, and a user profile with its loading
 * state; showAds and showUserInfo can receive null when the fetch fails.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatUserInfoResponse

interface ChatView : BaseMvpContract.IMvpView {
    fun showChatInfo(data: ChatInfo?)
    fun showAds(resp: CommonAdsResp?)
    fun showMessages(items: ArrayList<Any>?, isBottom: Boolean)
    fun showBlockedUsers(users: List<CommonUserModel>?)
    fun showUserInfo(resp: ChatUserInfoResponse?)
    fun showUserInfoLoading()
}

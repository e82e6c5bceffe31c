/*
 * Drives the match chat page: it fetches the chat room info, and on success joins the room and
 * loads the first history page together with the user's blocked list, then pushes filtered message
 * items to an attached ChatView. loadChatInfo has to run first, since only its success path calls
 * joinChatRoom and loadInitialData; loadMoreMessages then advances the shared page counter from 1.
 * The blocked list cached in users by the initial load is what buildMessageItems filters against,
 * and blocking a user reloads everything from page 1. Blocking requests run on the io scheduler
 * inside Observables, and results come back on the main thread.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp

import android.annotation.SuppressLint
import android.util.Log
import app.chat.ShieldingListRequest
import app.chat2.ChatBaseInfoRequest
import app.chat2.ChatUserInfoRequest
import app.chat2.HistoryMsgRequest
import app.chat2.JoinGroupRequest
import app.chat2.ShieldingRequest
import app.callback.HttpCallback
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.businesscommon.ads.BannerConfigRequest
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity.ChatTextListMessageEntity
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity.ChatTextMessageEntity
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatUserInfoResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs.ChatTextPresenter
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.mqtt.MqttManager
import com.telrelio.network.response.BaseResponse
import com.telrelio.network.response.BusinessRequestException
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds one matchId for its lifetime; attachView must be called before any result can reach a
 * view, and onDestroy detaches it again.
 */
class ChatPresenter(private val matchId: String) : BaseMvpContract.IMvpPresenter {

    private var view: ChatView? = null

    /**
     * Last requested history page: loadInitialData sets it to 1 and loadMoreMessages increments it
     * before each request, so the first load-more asks for page 2.
     */
    private var page = 0
    /**
     * Message total from the latest response, set to 0 when a response carries no data.
     */
    private var total = 0
    private val disposables = CompositeDisposable()
    /**
     * Kept so that onDestroy can dispose the ads subscription.
     */
    private var adsDisposable: Disposable? = null
    /**
     * Blocked users from the last initial load; null before that, when logged out, or when the
     * request failed, and then no messages are filtered out.
     */
    private var users: List<CommonUserModel>? = null

    fun attachView(view: ChatView) {
        this.view = view
    }

    /**
     * Wraps a message in a row presenter whose nickname tap goes to nickNameClick, which shows a
     * loading state and then fetches that user's profile.
     */
    fun createTextItem(data: ChatTextMessageEntity): Any {
        val item = ChatTextPresenter(data, callback = { uid ->
            nickNameClick(uid)
        })
        return item
    }

    fun getTotal(): Int {
        return total
    }

    fun joinChatRoom() {
        // Joining needs a logged-in user, and the join result is ignored.
        if (!UserLoginManager.getLazyInstance().isLoggedIn()) {
            return
        }
        RequestManager.getInstance().add(JoinGroupRequest(matchId), NoOpCallback())
    }

    fun loadAds() {
        // The empty string only starts the chain; fetchAds runs on io and the result is handled on
        // the main thread.
        adsDisposable = Observable.just("")
            .map { fetchAds(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onAdsLoaded(result)
            }, { error ->
                onAdsError(error)
            })
    }

    fun loadMoreMessages() {
        // The page advances before the request is sent, so it has already moved on whether or not
        // the request succeeds.
        page++
        RequestManager.getInstance().add(HistoryMsgRequest(matchId, page),
            object : HttpCallback<ChatTextListMessageEntity>() {
                override fun onSuccess(data: ChatTextListMessageEntity?) {
                    setTotal(data?.total ?: 0)
                    // Passes false, while the initial load passes true, so the view can tell
                    // appended history from the first page.
                    buildMessageItems(data, false)
                }

                override fun onError(e: Exception?, err: BusinessRequestException?) {
                }
            })
    }

    fun loadChatInfo(match_id: String) {
        RequestManager.getInstance().add(
            ChatBaseInfoRequest(matchId),
            object : HttpCallback<ChatInfo>() {
                override fun onError(e: Exception?, err: BusinessRequestException?) {
                    Log.e("error", "获取聊天室信息有误")
                }

                override fun onSuccess(data: ChatInfo?) {
                    // Returns if the view is detached or no data came back; in that case the room
                    // is neither joined nor loaded.
                    val v = view ?: return
                    if (data == null) return
                    v.showChatInfo(data)
                    joinChatRoom()
                    loadInitialData()
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadUserInfo(uid: String) {
        // The subscription is not kept, so a late result can still arrive after onDestroy; both
        // handlers use a nullable view call, so it then does nothing.
        Observable.just("")
            .map { fetchUserInfo(uid, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onUserInfoLoaded(result)
            }, { error ->
                onUserInfoError(error)
            })
    }

    fun subscribeChatTopic() {
        MqttManager.getInstance().unsubscribe("match/chat/$matchId")
    }

    fun loadInitialData() {
        // Resets to the first page; zip waits for the blocked list and the messages, each fetched
        // on its own io subscription, and emits a single combined pair.
        page = 1
        Observable.zip(observeBlockedUsers(), observeMessages()) { users, messages ->
            combinePair(users, messages)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onInitialDataLoaded(result)
            }, { error ->
                onInitialDataError(error)
            })
    }

    fun setTotal(value: Int) {
        total = value
    }

    @SuppressLint("CheckResult")
    fun blockUser(uid: String?, isBlock: Boolean) {
        Observable.just("")
            .map { requestBlockUser(uid, isBlock, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onBlockSuccess(isBlock, result)
            }, { error ->
                onBlockError(error)
            })
    }

    /**
     * Clears the view first so that late callbacks return early, then disposes the tracked
     * subscriptions.
     */
    override fun onDestroy() {
        view = null
        disposables.clear()
        disposables.dispose()
        DisposableUtil.dispose(adsDisposable)
    }

    private fun fetchAds(_input: String): Tuple1<CommonAdsResp?> {
        // Ads are requested only when isAboutAd is false; otherwise null is passed on, so showAds
        // still runs with no data.
        if (!AppConfigManager.getInstanceLazy().isAboutAd()) {
            val request = BannerConfigRequest(type = 102)
            val hresp = RequestManager.getInstance()
                .execute(request, CommonAdsResp::class.java)
            // A missing or failed response turns into null rather than an error, so onAdsError
            // sees only thrown exceptions.
            val data = if (hresp != null && hresp.isSucceed) hresp.get() else null
            return Tuple1(data)
        }
        return Tuple1(null)
    }

    private fun onAdsLoaded(result: Tuple1<CommonAdsResp?>) {
        if (view == null) return
        view?.showAds(result.value)
    }

    private fun onAdsError(e: Throwable) {
        val v = view ?:return
    }

    private fun observeBlockedUsers(): Observable<Tuple1<List<CommonUserModel>?>> {
        return Observable.just("")
            .map { fetchBlockedUsers(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A logged-out user gets null, which leaves the message list unfiltered.
     */
    private fun fetchBlockedUsers(_input: String): Tuple1<List<CommonUserModel>?> {
        val loggedIn = UserLoginManager.getLazyInstance().isLoggedIn()
        if (!loggedIn) {
            return Tuple1(null)
        }
        val hresp = RequestManager.getInstance()
            .execute<List<CommonUserModel>>(ShieldingListRequest(), ShieldingListRequest.listType)
        val data = if (hresp != null && hresp.isSucceed) hresp.get() else null
        return Tuple1(data)
    }

    private fun fetchUserInfo(uid: String, _input: String): Tuple1<ChatUserInfoResponse?> {
        val hresp = RequestManager.getInstance()
            .execute(ChatUserInfoRequest(uid), ChatUserInfoResponse::class.java)
        val data = if (hresp != null && hresp.isSucceed) hresp.get() else null
        return Tuple1(data)
    }

    private fun onUserInfoLoaded(result: Tuple1<ChatUserInfoResponse?>) {
        view?.showUserInfo(result.value)
    }

    private fun onUserInfoError(e: Throwable) {
        view?.showUserInfo(null)
    }

    private fun observeMessages(): Observable<Tuple1<ChatTextListMessageEntity?>> {
        return Observable.just("")
            .map { fetchMessages(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the shared page value, which loadInitialData has just set to 1.
     */
    private fun fetchMessages(_input: String): Tuple1<ChatTextListMessageEntity?> {
        val hresp = RequestManager.getInstance()
            .execute(HistoryMsgRequest(matchId, page), ChatTextListMessageEntity::class.java)
        val data = if (hresp != null && hresp.isSucceed) hresp.get() else null
        return Tuple1(data)
    }

    private fun nickNameClick(uid: String) {
        view?.showUserInfoLoading()
        loadUserInfo(uid)
    }

    // Messages from blocked users are skipped; the rest are shown in reverse order.
    private fun buildMessageItems(data: ChatTextListMessageEntity?, isBottom: Boolean) {
        val blockedIds = ArrayList<String>()
        // Users without an id are skipped.
        users?.forEach { user ->
            val uid = user.id
            if (uid != null) {
                blockedIds.add(uid)
            }
        }

        val list = data?.list
        // Example: with blocked ids [a] and messages from a, b and c in that order, the items
        // become c, then b.
        val filtered = list?.filter { item ->
            !blockedIds.contains(item.data.uid)
        }

        val items = ArrayList<Any>()
        filtered?.reversed()?.forEach { item ->
            item.data.msgType = item.sub_type
            items.add(createTextItem(item.data))
        }

        // When no list arrived, the view still gets an empty list.
        view?.showMessages(items, isBottom)
    }

    private fun combinePair(
        first: Tuple1<List<CommonUserModel>?>,
        second: Tuple1<ChatTextListMessageEntity?>
    ): Pair<List<CommonUserModel>?, ChatTextListMessageEntity?> {
        // Unwraps the Tuple1 holders, which let a null result pass through map and zip, because
        // RxJava 2 rejects null items.
        return first.value to second.value
    }

    private fun onInitialDataLoaded(
        result: Pair<List<CommonUserModel>?, ChatTextListMessageEntity?>
    ) {
        val v = view ?: return
        // Caches the blocked list before the items are built, because buildMessageItems filters
        // against it.
        users = result.first
        view?.showBlockedUsers(result.first)
        setTotal(result.second?.total ?: 0)
        buildMessageItems(result.second, true)
    }

    private fun onInitialDataError(e: Throwable) {
        val v = view ?: return
    }

    private fun requestBlockUser(uid: String?, isBlock: Boolean, _input: String): Tuple1<BaseResponse?> {
        val hresp = RequestManager.getInstance()
            .execute(ShieldingRequest(uid, isBlock), BaseResponse::class.java)
        // A success without a data body still counts, so onBlockSuccess can tell it from a failure.
        val data = if (hresp != null && hresp.isSucceed) hresp.get() ?: BaseResponse() else null
        return Tuple1(data)
    }

    private fun onBlockSuccess(isBlock: Boolean, result: Tuple1<BaseResponse?>) {
        if (view == null) return
        // The toast appears only for a successful block; unblocking and failed requests skip it,
        // yet both still reload from page 1 so that filtering uses the fresh blocked list.
        if (isBlock && result.value != null) {
            ArenaToast.toast("屏蔽成功")
        }
        loadInitialData()
    }

    private fun onBlockError(e: Throwable) {
        if (view == null) return
    }

    /**
     * Used where the response does not matter, as in joinChatRoom.
     */
    private class NoOpCallback : HttpCallback<Any>() {
        override fun onSuccess(data: Any?) {
        }

        override fun onError(e: Exception?, err: BusinessRequestException?) {
        }
    }
}

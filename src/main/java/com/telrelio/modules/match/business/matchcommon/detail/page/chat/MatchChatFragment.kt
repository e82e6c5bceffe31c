/*
 * Runs the chat page of a match detail screen: it wires views and event sources to a ChatPresenter
 * that loads data, and renders what the presenter reports back through the ChatView callbacks.
 * Messages flow from a LiveEventBus topic keyed by the match id into onChatMessage, which either
 * updates the live odds rows or appends a chat item to the new-message list. One RecyclerView
 * shows a GroupAdapter that places paged history first and live messages after it, so scroll
 * position decides both auto-scrolling and when more history loads. setup must run before
 * initAfterCreate, because nothing is initialised when matchId is still null. Opening the input
 * screen passes through a login and phone-binding chain that may call the one-key login and
 * session requests first.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.groupadapter.ChildAdapter
import com.telrelio.core.view.rv.groupadapter.GroupAdapter
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.businesscommon.input.ChatInputActivity
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity.ChatTextMessageEntity
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.ChatPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.ChatView
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatUserInfoResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs.ChatBottomTabPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.widget.ChatMessageUserInfoDialog
import com.telrelio.modules.match.business.matchcommon.view.ChatMarqueeView
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreCompanyIndexModel
import com.telrelio.modules.mine.business.login.OneKeyLoginManager
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import com.telrelio.modules.mine.business.login.UserSessionRepository
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.business.setting.userinfo.MineBindMobileActivity
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.mqtt.MqttManager
import com.telrelio.network.response.BusinessRequestException
import app.link.UrlRouter
import app.callback.HttpCallback
import app.callback2.ResultCallback as BallResultCallback
import app.callback2.StateCallback
import network.RequestManager
import app.user.BindOneKeySaveRequest
import app.user.OneKeyLoginRequest
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.blankj.utilcode.util.ColorUtils
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.Locale
import kotlin.math.abs

/**
 * 比赛聊天页。
 *
 * 数据获取由 [ChatPresenter] 负责，本类负责初始化、事件订阅、UI 绑定与交互分发。
 */
class MatchChatFragment : BaseEventChildPageFragment(), BallResultCallback, ChatView {

    /**
     * Match this page belongs to. It builds the presenter, the LiveEventBus and MQTT topic
     * "match/chat/<matchId>", and the filter for incoming odds messages. While it is null,
     * initAfterCreate does nothing.
     */
    private var matchId: String? = null
    /**
     * Parent listener. onComplete reports true to it.
     */
    private var parentCallback: StateCallback? = null
    /**
     * Supplies the tournament whose needReverse() decides whether the left and right odds columns
     * are swapped.
     */
    private var matchBaseInfo: MatchBaseInfo? = null

    /**
     * Tab config. It supplies the banner shown in the top ad list and the tab and tabName values
     * used in the event id and event name.
     */
    private var tabModel: CommonTabModel? = null

    /**
     * Created in initAfterCreate with this fragment attached as its view. Every later call uses ?.
     * so the calls are skipped when setup never gave a matchId.
     */
    private var presenter: ChatPresenter? = null

    /**
     * Holds the subscription started by bindWithToken for the session save.
     */
    private var disposable: Disposable? = null

    /**
     * Last list passed to showBlockedUsers. Text messages from any uid in it are dropped, and the
     * same list is handed to the user info dialog.
     */
    private var userList: List<CommonUserModel>? = null

    /** 新消息列表（实时消息）。 */
    private val newMessageAdapter: ChildAdapter = ChildAdapter()

    /** 历史消息列表（分页加载）。 */
    private val historyAdapter = ChildAdapter()
    /**
     * Composite adapter for chatContentRecycle. Its child order (history, then new messages) sets
     * the position ranges that the scroll listener and the bottom checks rely on.
     */
    private val groupAdapter: GroupAdapter = GroupAdapter()
    /**
     * Adapter for the top ad strip. It holds at most the single banner item that initAfterCreate
     * sets.
     */
    private var adsAdapter = CommonSelfRefreshAdapter()

    /**
     * Gates the scroll triggered by a marquee message. After one such scroll it becomes false, and
     * nothing in this class sets it back to true.
     */
    private var autoScroll: Boolean = true

    /**
     * True until the first showMessages batch after creation or after a refresh has been shown.
     * That batch scrolls to the bottom and later history pages do not.
     */
    private var isInitScrolled = true

    /**
     * Stores the arguments needed by initAfterCreate. It has to be called before the view is
     * created, or the page stays empty.
     */
    fun setup(model: CommonTabModel, matchId: String?, sportId: String, parentCallback: StateCallback, baseInfo: MatchBaseInfo?) {
        this.tabModel = model
        this.matchId = matchId
        this.parentCallback = parentCallback
        this.matchBaseInfo = baseInfo
    }

    /**
     * Accessors used internally to reach the three list adapters.
     */
    fun getGroupAdapter(): GroupAdapter = groupAdapter
    fun getNewMessageAdapter(): ChildAdapter = newMessageAdapter
    fun getHistoryAdapter(): ChildAdapter = historyAdapter

    /**
     * Completion callback from BallResultCallback. It forwards to the parent as state true.
     */
    override fun onComplete() {
        parentCallback?.onStateChanged(true)
    }

    override fun getLayoutId(): Int = R.layout.fragment_match_chat_layout

    /**
     * Builds the page in order: presenter, adapter composition, ad strip, chat list and scroll
     * listener, click handlers, event observers, and finally the initial loads and the MQTT
     * subscription.
     */
    override fun initAfterCreate(rootView: View, bundle: Bundle?) {
        // Without a match id there is no presenter, no topic and no listeners, so the view stays
        // inert.
        if (matchId == null) {
            return
        }
        // Attaches this fragment as the view before any load call, so results from loadChatInfo
        // and loadAds have a target.
        presenter = ChatPresenter(matchId!!).apply { attachView(this@MatchChatFragment) }

        // History is added first, so its items occupy positions 0 to historyCount-1 and live
        // messages follow. Reversing the order would break the load-more check, which compares
        // positions with the history count.
        getGroupAdapter().addChildAdapter(getHistoryAdapter())
        getGroupAdapter().addChildAdapter(getNewMessageAdapter())

        requireView().findViewById<ArenaRecyclerView>(R.id.chatAdRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<ArenaRecyclerView>(R.id.chatAdRecyclerView).clearAnimation()
        requireView().findViewById<ArenaRecyclerView>(R.id.chatAdRecyclerView).adapter = adsAdapter
        // The tab banner is shown only when isAboutAd() is false, and only when the banner exists
        // and has a non-null imgUrl.
        if (!AppConfigManager.getInstanceLazy().isAboutAd()) {
            val model = tabModel
            if (model != null) {
                val adModel = model.banner
                if (adModel != null && adModel.imgUrl != null) {
                    adsAdapter.setDataList(
                        Collections.singletonList(
                            ScreenWidthAdPresenter(adModel) {
                                // Reports a click with the banner's url, content and id under a
                                // fixed page label.
                                AdClickTracker.trackAdClick("比赛详情-直播页广告位", adModel.url, adModel.content, adModel.id)
                            }
                        )
                    )
                }
            }
        }


        // 内容列表生命周期内常驻两类 adapter：
        // 1) historyAdapter：顶部分页加载历史消息。
        // 2) newMessageAdapter：底部实时新增消息（历史有内容时会被挤到最后）。
        val initialCommentCount = if (BuildInfoState.isDebug()) 15 else 50

        // The chat list uses its own LinearLayoutManager. The listener below captures that
        // instance, so replacing the layout manager later would leave the listener checking a
        // stale one.
        view?.findViewById<RecyclerView>(R.id.chatContentRecycle)?.let { recyclerView ->
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = getGroupAdapter()
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                /**
                 * 滚动停止时：已到底部则隐藏定位按钮；历史消息未加载完且接近顶部时加载更多。
                 */
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Checks run only when scrolling stops. Reaching the last position means
                        // the user has caught up, so the jump-to-latest button is hidden.
                        linearLayoutManager?.let { lm ->
                            if (lm.findLastVisibleItemPosition() == lm.itemCount - 1) {
                                view!!.findViewById<TextView>(R.id.move_last_index_btn).visibility = View.GONE
                            }

                            // History counts as complete when its item count equals the
                            // presenter's total. If getTotal() is null, it never matches an Int,
                            // so complete stays false.
                            val complete = (presenter?.getTotal() == getHistoryAdapter().itemCount)

                            // 滚动到顶部附近时加载更多历史消息。
                            if (!complete && getHistoryAdapter().itemCount > initialCommentCount &&
                                lm.findFirstCompletelyVisibleItemPosition() <= initialCommentCount
                            ) {
                                // Worked example with release threshold 50: with 60 history items,
                                // total 200, and the first fully visible position at 30, all three
                                // conditions hold and another page loads. With only 50 items
                                // loaded, nothing loads, because the count must exceed the
                                // threshold.
                                presenter?.loadMoreMessages()
                            }
                        }

                    }
                }
            })
        }

        // 跑马灯需 selected=true 才会滚动。
        requireView().findViewById<TextView>(R.id.tipsTv).isSelected = true

        // 初始化定位按钮与点击跳转。
        requireView().findViewById<TextView>(R.id.move_last_index_btn).setIntervalClickListener {
            // Hides the button before scrolling, since the scroll itself does not hide it.
            view!!.findViewById<TextView>(R.id.move_last_index_btn).visibility = View.GONE
            scrollToBottom()
        }

        // Opens the input screen only after checkLoginAndInput clears its login and phone checks.
        requireView().findViewById<View>(R.id.inputPanel).setIntervalClickListener {
            checkLoginAndInput()
        }

        // The more button and the dimmed background behind the bottom tabs both toggle the same
        // panel, so tapping outside closes it.
        requireView().findViewById<View>(R.id.chatBottomMore).setIntervalClickListener {
            toggleBottomTab()
        }

        requireView().findViewById<View>(R.id.chatContentRecycleBg).setIntervalClickListener {
            toggleBottomTab()
        }

        // 登录成功后重新加入聊天室。
        UserLoginManager.getInstance().bindObserver(this, object :
            com.telrelio.modules.mine.service.LoginObserverAdapter() {
            // A login after the page opened rejoins the room through the presenter. A logout does
            // nothing here.
            override fun onLoginStateChanged(isLogin: Boolean) {
                if (isLogin) {
                    presenter?.joinChatRoom()
                }
            }
        })

        // A change to the ban list reloads the presenter's initial data.
        LiveEventBus.get<Any>("ban_list_change").observe(this) {
            presenter?.loadInitialData()
        }

        // Chat payloads for this match arrive as ChatTextMessageEntity on a bus key equal to the
        // MQTT topic subscribed below. The observer is tied to this fragment's lifecycle.
        LiveEventBus.get("match/chat/${matchId}", ChatTextMessageEntity::class.java)
            .observe(this) { message ->
                onChatMessage(message)
            }

        // Loads room info (hint text, bottom tabs, odds) and the ad. Results come back through
        // showChatInfo and showAds.
        presenter?.loadChatInfo(matchId!!)
        presenter?.loadAds()

        // Uses the same topic string as the LiveEventBus key observed above.
        MqttManager.getInstance().subscribe("match/chat/${matchId}")
    }

    /**
     * Null messages are ignored. msgType "match_grounder_zs" carries odds updates, and every other
     * type is handled as chat text.
     */
    private fun onChatMessage(message: ChatTextMessageEntity?) {
        message ?: return
      if (message.msgType == "match_grounder_zs"){
          handleGrounderMessage(message)
      } else {
          handleTextMessage(message)
      }
    }

    /**
     * Always dismisses the loading dialog opened by showUserInfoLoading, even when info is null or
     * the context is gone. In the dialog, the block callback passes the id and flag on to the
     * presenter.
     */
    override fun showUserInfo(info: ChatUserInfoResponse?) {
        dismissLoadingFloatDialog()
        info ?: return
        val activity = context ?: return
        ChatMessageUserInfoDialog(activity, info, userList) { id, active ->
            presenter?.blockUser(id, active)
        }.show()
    }

    /**
     * Only stores the list. It takes effect on later text messages and the next user dialog.
     */
    override fun showBlockedUsers(list: List<CommonUserModel>?) {
        userList = list
    }

    override fun showAds(ads: CommonAdsResp?) {
        renderAd(ads)
    }

    /**
     * The hint text is set only while tipsTv is empty, so text already shown is kept when chat
     * info arrives again.
     */
    override fun showChatInfo(info: ChatInfo?) {
        info ?: return
        val tips = requireView().findViewById<TextView>(R.id.tipsTv).text
        if (tips.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tipsTv).text = info.hintMsg
        }
        renderBottomTabs(info.bottomList)
        renderIndexInfo(info)
    }

    override fun showUserInfoLoading() {
        showLoadingFloatDialog()
    }

    /**
     * A refresh empties both lists before inserting, so an empty refreshed result leaves the chat
     * blank.
     */
    override fun showMessages(data: ArrayList<Any>?, isRefresh: Boolean) {
        if (isRefresh) {
            // Resetting this flag makes the refreshed batch scroll to the bottom, just like the
            // first load.
            isInitScrolled = true
            getHistoryAdapter().clearDataList()
            getNewMessageAdapter().clearDataList()
        }

        if (!data.isNullOrEmpty()) {
            // Each page is inserted at index 0 of the history adapter, so older pages stack above
            // what is already there and the live messages stay below.
            getHistoryAdapter().insertList(0, data)
        }

        // Only the first batch after creation or refresh scrolls. A history page added while
        // reading keeps the user's place.
        if (isInitScrolled) {
            isInitScrolled = false
            scrollToBottom()
        }
    }

    /**
     * For example, tab "chat" gives "page_match_detail_chat". A null tabModel yields
     * "page_match_detail_null" through the string template.
     */
    override fun getEventId(): String = "page_match_detail_${tabModel?.tab}"

    override fun getEventName(): String = "聊天页面${tabModel?.tabName}"

    /**
     * Releases the presenter and stops the marquee before the fragment is destroyed.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        view?.findViewById<ViewFlipper>(R.id.chatMarqueeView)?.stopFlipping()
        super.onDestroy()
    }

    /**
     * Each time the page event starts, the list jumps to the newest message.
     */
    override fun startEvent(firstPage: Boolean) {
        super.startEvent(firstPage)
        scrollToBottom()
    }

    override fun onDestroyView() {
        presenter?.subscribeChatTopic()
        // The marquee is also stopped here, so flipping ends when only the view is torn down and
        // the fragment survives.
        view?.findViewById<ViewFlipper>(R.id.chatMarqueeView)?.stopFlipping()
        super.onDestroyView()
    }

    /**
     * "join_chat_msg" entries go to the marquee instead of the list. All other text becomes a list
     * item built by the presenter.
     */
    private fun handleTextMessage(message: ChatTextMessageEntity) {
        val isMarquee = message.msgType == "join_chat_msg"
        if (isMarquee) {
            // The callback runs from the marquee. Once, while autoScroll is still true and the
            // list sits at its last item, it scrolls to the bottom and clears the flag.
            requireView().findViewById<ChatMarqueeView>(R.id.chatMarqueeView).enqueueMessage(message) {
                if (autoScroll) {
                    val lm = view?.findViewById<RecyclerView>(R.id.chatContentRecycle)?.layoutManager as? LinearLayoutManager
                    if (lm != null) {
                        if (lm.findLastVisibleItemPosition() == lm.itemCount - 1) {
                            scrollToBottom()
                            autoScroll = false
                        }
                    }
                }
            }
        } else {
            // isDuplicate is true when the sender uid equals the id of any user in userList. Such
            // a message is not appended. With userList null, the comparison is false and the
            // message is shown.
            val isDuplicate = userList?.any { it.id == message.uid } == true
            if (!isDuplicate) {
                appendMessage(presenter?.createTextItem(message))
            }
        }
    }

    /**
     * Applies a live odds update. It is ignored when isAboutOdds() is true, when match_id differs
     * from this page's matchId, or when type_id is neither 121 (let row) nor 122 (total row).
     */
    private fun handleGrounderMessage(message: ChatTextMessageEntity) {
        if (AppConfigManager.getInstanceLazy().isAboutOdds()) {
            return
        }

        if (message.match_id != matchId) {
            return
        }

        if (message.type_id != 121 && message.type_id != 122) {
            return
        }


        // If the odds block is still hidden, a ChatInfo holding only the matching row is built and
        // rendered as on first load. The initial_* and ovalue0 fields then act as the baseline for
        // the arrows.
        if (requireView().findViewById<LinearLayout>(R.id.chat_index_layout).visibility == View.GONE) {
            view!!.findViewById<LinearLayout>(R.id.chat_index_layout).visibility = View.VISIBLE
            val chatInfo = ChatInfo()
            val indexModel = NativeDataPreCompanyIndexModel()
            indexModel.ovalue = message.ovalue
            indexModel.ovalue0 = message.ovalue0
            indexModel.initial_left = message.initial_left
            indexModel.initial_right = message.initial_right
            indexModel.current_left = message.current_left
            indexModel.current_right = message.current_right
            if (message.type_id == 121) {
                chatInfo.grounder_let_info = indexModel
            } else if (message.type_id == 122) {
                chatInfo.grounder_tl_info = indexModel
            }
            renderIndexInfo(chatInfo)
        } else {
            // If the block is already visible, the text currently shown in each cell becomes the
            // baseline. The arrow therefore shows the change since the last displayed value, not
            // since the opening value. For example, a left cell showing "0.85" and a current_left
            // of "0.92" turns red with an up arrow. A cell showing "-" parses as 0.
            val isReverse =  matchBaseInfo?.tournament?.needReverse() == true
            if (message.type_id == 121) {
                view!!.findViewById<LinearLayout>(R.id.chat_let_index_layout).visibility = View.VISIBLE

                if (isReverse) {
                    // When reversed, the left cell takes current_right and the right cell takes
                    // current_left, matching the swap in renderIndexInfo. The middle cell always
                    // takes ovalue.
                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_let_left),
                        requireView().findViewById(R.id.chat_index_let_left_img),
                        requireView().findViewById<TextView>(R.id.chat_index_let_left).text?.toString(),
                        message.current_right,
                        false
                    )

                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_let_middle),
                        requireView().findViewById(R.id.chat_index_let_middle_img),
                        requireView().findViewById<TextView>(R.id.chat_index_let_middle).text?.toString(),
                        message.ovalue,
                        true
                    )
                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_let_right),
                        requireView().findViewById(R.id.chat_index_let_right_img),
                        requireView().findViewById<TextView>(R.id.chat_index_let_right).text?.toString(),
                        message.current_left,
                        false
                    )
                } else {
                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_let_left),
                        requireView().findViewById(R.id.chat_index_let_left_img),
                        requireView().findViewById<TextView>(R.id.chat_index_let_left).text?.toString(),
                        message.current_left,
                        false
                    )

                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_let_middle),
                        requireView().findViewById(R.id.chat_index_let_middle_img),
                        requireView().findViewById<TextView>(R.id.chat_index_let_middle).text?.toString(),
                        message.ovalue,
                        true
                    )
                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_let_right),
                        requireView().findViewById(R.id.chat_index_let_right_img),
                        requireView().findViewById<TextView>(R.id.chat_index_let_right).text?.toString(),
                        message.current_right,
                        false
                    )
                }


            } else {
                // Type 122 updates the total row in the same way, with the same left and right
                // swap when reversed.
                view!!.findViewById<LinearLayout>(R.id.chat_tl_index_layout).visibility = View.VISIBLE
                if (isReverse) {
                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_total_left),
                        requireView().findViewById(R.id.chat_index_total_left_img),
                        requireView().findViewById<TextView>(R.id.chat_index_total_left).text?.toString(),
                        message.current_right,
                        false
                    )

                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_total_middle),
                        requireView().findViewById(R.id.chat_index_total_middle_img),
                        requireView().findViewById<TextView>(R.id.chat_index_total_middle).text?.toString(),
                        message.ovalue,
                        true
                    )
                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_total_right),
                        requireView().findViewById(R.id.chat_index_total_right_img),
                        requireView().findViewById<TextView>(R.id.chat_index_total_right).text?.toString(),
                        message.current_left,
                        false
                    )
                } else {
                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_total_left),
                        requireView().findViewById(R.id.chat_index_total_left_img),
                        requireView().findViewById<TextView>(R.id.chat_index_total_left).text?.toString(),
                        message.current_left,
                        false
                    )

                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_total_middle),
                        requireView().findViewById(R.id.chat_index_total_middle_img),
                        requireView().findViewById<TextView>(R.id.chat_index_total_middle).text?.toString(),
                        message.ovalue,
                        true
                    )
                    renderIndexValue(
                        requireView().findViewById(R.id.chat_index_total_right),
                        requireView().findViewById(R.id.chat_index_total_right_img),
                        requireView().findViewById<TextView>(R.id.chat_index_total_right).text?.toString(),
                        message.current_right,
                        false
                    )
                }
            }
        }

    }

    /**
     * Appends one live item and keeps the view pinned only if it was already at the bottom. When
     * the layout manager is unavailable, for example once the view is gone, the item is dropped.
     */
    fun appendMessage(item: Any?) {
        item ?: return
        val lm = view?.findViewById<RecyclerView>(R.id.chatContentRecycle)?.layoutManager as? LinearLayoutManager
        if (lm != null) {
            // 仅当列表已在底部时才自动滚动到新消息，否则显示定位按钮。
            val isAtBottom = lm.findLastVisibleItemPosition() == lm.itemCount - 1
            if (isAtBottom) {
                view!!.findViewById<TextView>(R.id.move_last_index_btn).visibility = View.GONE
            } else {
                view!!.findViewById<TextView>(R.id.move_last_index_btn).visibility = View.VISIBLE
            }
            // isAtBottom is measured before the append. Measured afterwards, the new item would
            // make the last visible position lag behind itemCount-1 and the check would always
            // fail.
            getNewMessageAdapter().append(item)
            if (isAtBottom) {
                scrollToBottom()
            }
        }
    }

    /**
     * Posts the scroll so it runs after the pending layout pass and sees items just appended or
     * inserted. Without a view, nothing is posted.
     */
    private fun scrollToBottom() {
        try {
            view?.findViewById<RecyclerView>(R.id.chatContentRecycle)?.post {
                scrollToBottomNow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the count at run time, which can be larger than when the scroll was posted. An empty
     * list is not scrolled.
     */
    private fun scrollToBottomNow() {
        val itemCount = view?.findViewById<RecyclerView>(R.id.chatContentRecycle)?.adapter?.itemCount ?: 0
        if (itemCount > 0) {
            view?.findViewById<RecyclerView>(R.id.chatContentRecycle)?.smoothScrollToPosition(itemCount)
            val layoutManager = view?.findViewById<RecyclerView>(R.id.chatContentRecycle)?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // After starting the smooth scroll, this sets the target position directly on the
                // LinearLayoutManager with offset 0.
                layoutManager.scrollToPositionWithOffset(itemCount, 0)
            }
        }
    }

    /**
     * Gate before ChatInputActivity. A user who is not logged in goes through one-key login or the
     * regular login. A user whose isBoundPhone() is exactly false goes through one-key binding or
     * the bind-mobile screen. Everyone else opens the input screen directly.
     */
    private fun checkLoginAndInput() {
        val loginManager = UserLoginManager.getInstance()
        if (!loginManager.isLoggedIn()) {
            // The one-key path runs only when checkVerifyEnable reports it available. Otherwise
            // the regular login UI is shown and the method stops.
            if (JVerificationInterface.checkVerifyEnable(activity)) {
                showLoadingFloatDialog()
                OneKeyLoginManager.getInstance().loginWithDialog(requireActivity(), true, object :
                    com.telrelio.modules.mine.business.login.ResultCallback {
                    override fun onResult(isSuccess: Boolean, token: String?) {
                        dismissLoadingFloatDialog()
                        
                        if (isSuccess) {
                            // A success without a token falls back to the regular login. A token
                            // is exchanged for a session through bindAccount with bind = true.
                            if (token.isNullOrEmpty()) {
                                UserLoginManager.getInstance().showLoginIfNeeded(false)
                            } else {
                                bindAccount(token, true)
                            }
                        }
                    }
                })
            } else {
                loginManager.showLoginIfNeeded(false)
            }
            return
        }

        // A null isBoundPhone() is not false, so such users go straight to the input screen.
        if (loginManager.isBoundPhone() == false) {
            if (JVerificationInterface.checkVerifyEnable(activity)) {
                showLoadingFloatDialog()
                OneKeyLoginManager.getInstance().loginWithDialog(requireActivity(), false, object :
                    com.telrelio.modules.mine.business.login.ResultCallback {
                    override fun onResult(isSuccess: Boolean, token: String?) {
                        dismissLoadingFloatDialog()
                        
                        if (isSuccess) {
                            // The loading dialog is dismissed first. With a token, the number is
                            // bound through bindAccount with bind = false. Without one, the user
                            // is sent to bind manually.
                            if (token.isNullOrEmpty()) {
                                val activity = activity ?: return
                                ArenaToast.toast("请先绑定手机号")
                                MineBindMobileActivity.start(activity)
                            } else {
                                bindAccount(token, bind = false)
                            }
                        }
                    }
                })
            } else {
                val activity = activity ?: return
                ArenaToast.toast("请先绑定手机号")
                MineBindMobileActivity.start(activity)
            }
            return
        }

        // Reached only when logged in and isBoundPhone() is not false.
        ChatInputActivity.start(this, matchId!!)
    }

    /**
     * Despite its name, bind = true logs in with the one-key token and then saves the session in
     * bindWithToken. bind = false saves the token as the phone binding of the current account. The
     * loading dialog shown here is dismissed in each outcome's handler.
     */
    private fun bindAccount(token: String, bind: Boolean) {
        (activity as BaseActivity).showFloatLoadingDialog()

        if (bind) {
            // On success, the loading dialog stays open until onTokenLoginSuccess or
            // onTokenLoginError closes it.
            RequestManager.getInstance().requestLogin(OneKeyLoginRequest(token, null, null), object : HttpCallback<UserTokenModel?>() {
                override fun onSuccess(response: UserTokenModel?) {
                    bindWithToken(response)
                }

                override fun onError(ex: Exception?, businessException: BusinessRequestException?) {
                    (activity as BaseActivity).dismissFloatLoadingDialog()
                    ArenaToast.toast(businessException?.msg)
                }

            })
        } else {
            // The binding response replaces the stored base user info, and the input screen then
            // opens.
            RequestManager.getInstance().request(BindOneKeySaveRequest(token), object : HttpCallback<UserBaseInfoModel?>() {
                override fun onSuccess(response: UserBaseInfoModel?) {
                    // isUnSafeState skips all UI work once the fragment can no longer show it.
                    if (isUnSafeState) {
                        return
                    }

                    (activity as BaseActivity).dismissFloatLoadingDialog()

                    UserLoginManager.getInstance().setBaseInfo(response)
                    ChatInputActivity.start(this@MatchChatFragment, matchId!!)
                    ArenaToast.toast("绑定成功")
                }

                override fun onError(ex: Exception?, businessException: BusinessRequestException?) {
                    if (isUnSafeState) {
                        return
                    }

                    (activity as BaseActivity).dismissFloatLoadingDialog()

                    ArenaToast.toast(businessException?.msg)
                }
            })
        }
    }

    /**
     * Runs UserSessionRepository.saveSession on the io scheduler and delivers its pair on the main
     * thread. The emitted "" only starts the flatMap, and fetchUserToken ignores it.
     */
    private fun bindWithToken(tokenResponse: UserTokenModel?) {
        disposable = Observable.just("")
            .flatMap({ fetchUserToken(tokenResponse, it) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onTokenLoginSuccess(it)
            }, {
                onTokenLoginError(it)
            })
    }

    /**
     * The pair holds the saved token and base info. A null token counts as failure even though the
     * stream succeeded.
     */
    private fun onTokenLoginSuccess(pair: Pair<UserTokenModel?, UserBaseInfoModel?>) {
        if (isUnSafeState) {
            return
        }

        (activity as BaseActivity).dismissFloatLoadingDialog()

        // Failure shows a toast and passes null to login.
        if (pair.first == null) {
            ArenaToast.toast("操作失败")
            UserLoginManager.getInstance().login(null)
            return
        }

        // On success, extra user info is requested before the input screen opens.
        UserExtraInfoManager.getInstanceLazy().requestUserExtraInfo()

        ChatInputActivity.start(this@MatchChatFragment, matchId!!)
        ArenaToast.toast("操作成功")
    }

    /**
     * Any error from the session save ends in the same failure toast.
     */
    private fun onTokenLoginError(throwable: Throwable) {
        if (isUnSafeState) {
            return
        }

        (activity as BaseActivity).dismissFloatLoadingDialog()

        ArenaToast.toast("操作失败")
    }

    /**
     * Returns the session save as an ObservableSource, so bindWithToken can flatMap into it. The
     * string argument is not read.
     */
    private fun fetchUserToken(tokenResponse: UserTokenModel?, s: String): ObservableSource<Pair<UserTokenModel?, UserBaseInfoModel?>> {
        return UserSessionRepository.saveSession(tokenResponse)
    }

    /**
     * Shows the let and total odds rows from full chat info. When isAboutOdds() is true, it
     * returns without changing the views. When both rows are null, the whole block is hidden.
     */
    private fun renderIndexInfo(info: ChatInfo) {
        if (AppConfigManager.getInstanceLazy().isAboutOdds()) {
            return
        }

        val grounderLetInfo = info.grounder_let_info
        val grounderTlInfo = info.grounder_tl_info
        if (grounderLetInfo == null && grounderTlInfo == null) {
            requireView().findViewById<LinearLayout>(R.id.chat_index_layout).visibility = View.GONE
            return
        }

        requireView().findViewById<LinearLayout>(R.id.chat_index_layout).visibility = View.VISIBLE

        // 需要反转时，左右主客数值交叉对调展示。
        val isReverse =  matchBaseInfo?.tournament?.needReverse() == true

        // The let row is made visible only when its info exists. The row is not hidden again here
        // when the info is absent.
        if (grounderLetInfo != null) {
            requireView().findViewById<LinearLayout>(R.id.chat_let_index_layout).visibility = View.VISIBLE
            // The click handler captures this info object, so a later render replaces it with the
            // newer jumpUrl.
            requireView().findViewById<View>(R.id.chat_let_index_layout).setIntervalClickListener {
                UrlRouter.route(requireContext(), grounderLetInfo.jumpUrl)
            }
            // Reversed tournaments swap sides: left shows initial_right to current_right, and
            // right shows initial_left to current_left. The middle cell compares ovalue0 with
            // ovalue and is treated as a total.
            if (isReverse) {
                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_let_left),
                    requireView().findViewById(R.id.chat_index_let_left_img),
                    grounderLetInfo.initial_right,
                    grounderLetInfo.current_right,
                    false
                )

                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_let_middle),
                    requireView().findViewById(R.id.chat_index_let_middle_img),
                    grounderLetInfo.ovalue0,
                    grounderLetInfo.ovalue,
                    true
                )
                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_let_right),
                    requireView().findViewById(R.id.chat_index_let_right_img),
                    grounderLetInfo.initial_left,
                    grounderLetInfo.current_left,
                    false
                )
            } else {
                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_let_left),
                    requireView().findViewById(R.id.chat_index_let_left_img),
                    grounderLetInfo.initial_left,
                    grounderLetInfo.current_left,
                    false
                )

                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_let_middle),
                    requireView().findViewById(R.id.chat_index_let_middle_img),
                    grounderLetInfo.ovalue0,
                    grounderLetInfo.ovalue,
                    true
                )
                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_let_right),
                    requireView().findViewById(R.id.chat_index_let_right_img),
                    grounderLetInfo.initial_right,
                    grounderLetInfo.current_right,
                    false
                )
            }
        }

        // The total row follows the same visibility, click and swap rules as the let row.
        if (grounderTlInfo != null) {
            requireView().findViewById<LinearLayout>(R.id.chat_tl_index_layout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.chat_tl_index_layout).setIntervalClickListener {
                UrlRouter.route(requireContext(), grounderTlInfo.jumpUrl)
            }
            if (isReverse){
                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_total_left),
                    requireView().findViewById(R.id.chat_index_total_left_img),
                    grounderTlInfo.initial_right,
                    grounderTlInfo.current_right,
                    false
                )

                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_total_middle),
                    requireView().findViewById(R.id.chat_index_total_middle_img),
                    grounderTlInfo.ovalue0,
                    grounderTlInfo.ovalue,
                    true
                )
                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_total_right),
                    requireView().findViewById(R.id.chat_index_total_right_img),
                    grounderTlInfo.initial_left,
                    grounderTlInfo.current_left,
                    false
                )
            } else {
                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_total_left),
                    requireView().findViewById(R.id.chat_index_total_left_img),
                    grounderTlInfo.initial_left,
                    grounderTlInfo.current_left,
                    false
                )

                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_total_middle),
                    requireView().findViewById(R.id.chat_index_total_middle_img),
                    grounderTlInfo.ovalue0,
                    grounderTlInfo.ovalue,
                    true
                )
                renderIndexValue(
                    requireView().findViewById(R.id.chat_index_total_right),
                    requireView().findViewById(R.id.chat_index_total_right_img),
                    grounderTlInfo.initial_right,
                    grounderTlInfo.current_right,
                    false
                )
            }

        }
    }

    /**
     * Colours the value and arrow by comparing current with init. Higher is red with an up arrow,
     * lower is green with a down arrow, and equal is grey with no arrow. A null or empty current
     * shows "-" with no arrow; other unparsable or null strings count as 0. Example: init "0.85",
     * current "0.92" shows "0.92" in red with an up arrow. With isTotal, both sides compare by
     * absolute value and the raw current string is shown. For instance, init "2.25" and current
     * "-2.5" compare as 2.25 and 2.5, so the result is up. isTotal is passed true for the middle
     * column of both rows.
     */
    private fun renderIndexValue(valueView: TextView, arrowView: ImageView, initValue: String?, currentValue: String?, isTotal:Boolean) {
        if (currentValue.isNullOrEmpty()) {
            valueView.text = "-"
            arrowView.visibility = View.GONE
            return
        }
        var current = currentValue?.toFloatOrNull() ?: 0f
        var init = initValue?.toFloatOrNull() ?: 0f
        if (isTotal){
            current = abs(current)
            init = abs(init)
            valueView.text = currentValue
        } else {
            // Side columns use two decimals with a dot separator. For example, "0.9" shows as
            // "0.90", and an unparsable "abc" shows as "0.00".
            valueView.text = String.format(Locale.US, "%.2f", current)
        }

        // The comparison uses the absolute values when isTotal is true, and the parsed values
        // otherwise.
        val compare = current.compareTo(init)
        if (compare > 0) {
            valueView.setTextColor(ColorUtils.getColor(R.color.c_E94241))
            arrowView.visibility = View.VISIBLE
            arrowView.setImageResource(R.mipmap.current_up_arrow)
        }else if (compare < 0) {
            valueView.setTextColor(ColorUtils.getColor(R.color.c_22A919))
            arrowView.visibility = View.VISIBLE
            arrowView.setImageResource(R.mipmap.current_down_arrow)
        } else {
            valueView.setTextColor(ColorUtils.getColor(R.color.c_333333))
            arrowView.visibility = View.GONE
        }
    }

    /**
     * A null or empty list leaves the existing tabs in place. Otherwise a new adapter replaces the
     * old one, with the tabs in a four-column grid in the given order.
     */
    private fun renderBottomTabs(tabs: List<CommonTabModel>?) {
        tabs ?: return
        if (tabs.isEmpty()){return}

        requireView().findViewById<ArenaRecyclerView>(R.id.chatBottomTab).layoutManager = GridLayoutManager(requireContext(), 4)

        val adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.chatBottomTab).adapter = adapter
        val presenters = ArrayList<ChatBottomTabPresenter>()
        for (item in tabs) {
            presenters.add(ChatBottomTabPresenter(item))
        }
        adapter.setDataList(presenters)
    }

    /**
     * Shows the ad block only when ads is non-null and imgUrl.url is non-empty. Otherwise the
     * block is hidden.
     */
    private fun renderAd(ads: CommonAdsResp?) {
        // 有效广告：有 ad 对象且图片 URL 非空
        val bgUrl = ads?.imgUrl?.url
        val hasValidAd = ads != null && !bgUrl.isNullOrEmpty()

        if (hasValidAd) {
            requireView().findViewById<View>(R.id.chatAdLayout).visibility = View.VISIBLE

            context?.let {
                Glide.with(it).load(ads?.imgUrl?.url).into(requireView().findViewById<ImageView>(R.id.chatAdImage))
            }

            // Closing hides the block only for this view. A later showAds call with a valid ad
            // shows it again.
            requireView().findViewById<View>(R.id.chatAdClose).setIntervalClickListener {
                requireView().findViewById<View>(R.id.chatAdLayout).visibility = View.GONE
            }

            // Opens the ad's url through the app router.
            requireView().findViewById<View>(R.id.chatAdImage).setIntervalClickListener {
                UrlRouter.route(requireContext(), ads?.url)
            }
        } else {
            requireView().findViewById<View>(R.id.chatAdLayout).visibility = View.GONE
        }
    }

    /**
     * The tab panel and its background overlay always change together, so the overlay is visible
     * only while the panel is open.
     */
    private fun toggleBottomTab() {
        if (view!!.findViewById<ArenaRecyclerView>(R.id.chatBottomTab).visibility == View.VISIBLE) {
            view!!.findViewById<ArenaRecyclerView>(R.id.chatBottomTab).visibility = View.GONE
            view!!.findViewById<View>(R.id.chatContentRecycleBg).visibility = View.GONE
        } else {
            view!!.findViewById<ArenaRecyclerView>(R.id.chatBottomTab).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.chatContentRecycleBg).visibility = View.VISIBLE
        }
    }
}

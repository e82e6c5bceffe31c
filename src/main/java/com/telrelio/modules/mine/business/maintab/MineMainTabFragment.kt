/*
 * Renders the user tab: a header that shows either guest defaults or the signed-in profile, a
 * wallet card, an ad banner, a list of function items built from server config, and a bottom ad.
 * The presenter drives the data. Creation calls loadMineConfig, and pull-to-refresh, onResume and
 * un-hiding call refresh. The presenter answers through showMineConfig, showUserInfo and
 * showLoginPrompt. Clicks that need login pass a request code to startLoginForResult, and
 * onActivityResult replays the same destination for that code. On creation, a one-key login is
 * tried at most once per day, chained through loginWithoutDialog, OneKeyLoginRequest and
 * saveSession.
 */
package com.telrelio.modules.mine.business.maintab

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.fm.openinstall.OpenInstall
import com.gyf.immersionbar.ImmersionBar
import com.ishumei.smantifraud.SmAntiFraud
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.utils.NumberFormatUtil
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.event.MinePageTracker
import com.telrelio.modules.businesscommon.font.FontManager
import com.telrelio.modules.businesscommon.userlist.MineFollowActivity
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.UserSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.manager.AppBaseInfoManager
import com.telrelio.modules.mine.business.login.OneKeyLoginManager
import com.telrelio.modules.mine.business.login.ResultCallback
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import com.telrelio.modules.mine.business.login.UserSessionRepository
import com.telrelio.modules.mine.business.login.model.UserCombineInfoModel
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.business.maintab.funclist.MineMainTabFuncItem
import com.telrelio.modules.mine.business.message.page.MessageCenterActivity
import com.telrelio.modules.mine.business.purchase.PurchaseArticleActivity
import com.telrelio.modules.mine.business.score.UserScoreDetailActivity
import com.telrelio.modules.mine.business.setting.MineSettingMainActivity
import com.telrelio.modules.mine.business.setting.userinfo.MineBindMobileActivity
import com.telrelio.modules.mine.business.setting.userinfo.MineFeedBackActivity
import com.telrelio.modules.mine.business.task.page.TaskCenterActivity
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.mine.service.model.MineConfigList
import com.telrelio.modules.mine.service.model.MineConfigModel
import com.telrelio.network.response.BusinessRequestException
import mine.presenter.MinePresenter
import mine.presenter.MinePresenterImpl
import mine.presenter.MineView
import app.callback.HttpCallback
import app.link.UrlRouter
import app.navigation.HomeNavigator
import app.user.OneKeyLoginRequest
import app.util.DateUtils
import imaging.loadImage
import popup.PopupBanner
import vip.VipManagerNavigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import kotlin.Pair
import kotlinx.android.synthetic.main.mine_main_tab_fragment.*

class MineMainTabFragment : BaseEventFragment(), MineView {
    // Single adapter for the function list; each showMineConfig call replaces its whole data list.
    private val adapter = CommonRenderAdapter()
    // The presenter is given this fragment as its MineView, so its results come back through the
    // overridden show methods below.
    private val presenter: MinePresenter = MinePresenterImpl(this)

    // Last function item the user clicked. onActivityResult reads it for codes 102, 103, 104 and
    // 110 to route to its jump_url. It stays null until the first click, so those codes then route
    // with a null url.
    private var configList: MineConfigList? = null

    // Called by the login observer in initAfterCreate; the presenter decides whether to call
    // showUserInfo or showLoginPrompt.
    private fun onLoginStateChanged(isLogin: Boolean) {
        presenter.onLoginStateChanged(isLogin)
    }

    // Runs once from initAfterCreate. Spacing between groups comes from gap items that
    // showMineConfig inserts, not from item decorations, so any existing decorations are cleared.
    private fun initFuncList(contentView: View) {
        val context = contentView.context
        mineTabFuncList.adapter = adapter
        mineTabFuncList.isFocusable = false
        mineTabFuncList.layoutManager = LinearLayoutManager(context)
        mineTabFuncList.clearAllDecoration()
    }

    private fun initHeaderViews() {
        // Both balance counters use the typeface from FontManager.
        mineVCoinCount.typeface = FontManager.getInstance().getFontTypeface()
        minCoinBeanCount.typeface = FontManager.getInstance().getFontTypeface()
        //登录后的头部
        mineTabHeadLogin.setIntervalClickListener {
            // A false return from interceptLogin is the only case that continues to the user's
            // home page.
            if (!UserLoginManager.getInstance().interceptLogin()) {
                HomeNavigator.openHome(context, UserLoginManager.getInstance().getUid())
            }
        }
        // Shows the default avatar until showUserInfo loads the real one. This is skipped when the
        // fragment has no activity.
        activity?.let {
            Glide.with(it).load(R.mipmap.common_default_avatar).into(mineLoginAvatar)
        }
        /*头部卡片的充值按钮*/
        mineChargeButton.setIntervalClickListener {
            MinePageTracker.trackMinePageClick("我的-充值")
            if (!UserLoginManager.getInstance().interceptLogin()) {
                // configModel is only set by showMineConfig, so a tap before the config arrives
                // routes with a null url.
                UrlRouter.route(requireContext(), configModel?.walletJumpUrl)
            }
        }
        //领取V豆
        mineGetButton.setIntervalClickListener {
            MinePageTracker.trackMinePageClick("我的-领取V豆")
            // Request code 111 makes onActivityResult open the task center once login returns
            // RESULT_OK.
            if (!UserLoginManager.getInstance().startLoginForResult(this, 111)){
                TaskCenterActivity.launcher.start(requireActivity())
            }
        }
        //设置
        val params = mainSettingButton.layoutParams as FrameLayout.LayoutParams
        // The top margin equals the status bar height, because initImmersionBar makes the status
        // bar transparent and the button would otherwise sit under it.
        params.topMargin =ImmersionBar.getStatusBarHeight(this)
        mainSettingButton.layoutParams = params
        mainSettingButton.setIntervalClickListener {
            MineSettingMainActivity.start(requireActivity())
        }
    }

    @SuppressLint("CheckResult")
    private fun startOneKeyLogin() {
        // Does nothing when a user is already logged in.
        if (!UserLoginManager.getInstance().isLoggedIn()){
            // If the channel cannot do one-key login, it falls back to showLoginIfNeeded(false).
            if (JVerificationInterface.checkVerifyEnable(getActivity())) {//判断渠道是否支持一键登录
                // The attempt time is stored before the login starts. initAfterCreate compares it
                // with DateUtils.isToday, so a second creation on the same day skips the automatic
                // attempt even if this one failed.
                UserSpManager().prefs.saveParam("key_today_is_login", System.currentTimeMillis())
                OneKeyLoginManager.getInstance().loginWithoutDialog(requireActivity(),true, object :
                    ResultCallback {
                    override fun onResult(isOk: Boolean, loginToken: String?) {
                        // When isOk is false the callback does nothing more, and no fallback
                        // prompt is shown.
                        if (isOk) {
                            // A successful result with a null or empty token still falls back to
                            // the regular login prompt.
                            if ( loginToken.isNullOrEmpty()) {
                                UserLoginManager.getInstance().showLoginIfNeeded(false)
                            } else {
                                //成功，请求登录接口
                                requestTokenLogin(loginToken)
                            }
                        }
                    }
                })
            }else{
                UserLoginManager.getInstance().showLoginIfNeeded(false)
            }
        }

    }

    // Exchanges the one-key token for a UserTokenModel. The loading dialog shown here is dismissed
    // either in onError or in the subscriber of performTokenLogin.
    private fun requestTokenLogin(loginToken: String){
        (activity as BaseActivity).showFloatLoadingDialog()
        RequestManager.getInstance().request(OneKeyLoginRequest(loginToken, null, null),
            object : HttpCallback<UserTokenModel>() {
                override fun onError(cause: Exception?, model: BusinessRequestException?) {
                    (activity as? BaseActivity)?.dismissFloatLoadingDialog()
                    // Toasts the server's message; with no BusinessRequestException, model?.msg is
                    // null.
                    ArenaToast.toast(model?.msg)

                }

                // Success only hands off the model, and the dialog stays up until the session has
                // been saved.
                override fun onSuccess(item: UserTokenModel?) {
                    performTokenLogin(item)
                }

            })
    }

    /*token登录成功后*/
    private fun performTokenLogin(item: UserTokenModel?) {
        // The empty string only seeds the chain, so that saveSession runs inside flatMap on the io
        // scheduler and the result is handled on the main thread.
        Observable.just("")
            .flatMap {
                UserSessionRepository.saveSession(item)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair: Pair<*, *> ->
                if (isUnSafeState()) return@subscribe
                (activity as BaseActivity).dismissFloatLoadingDialog()
                // A pair whose first element is null counts as a failed save. The user gets a
                // failure toast and login(null) is passed to the login manager.
                if (pair.first == null) {
                    ArenaToast.toast("登录失败")
                    UserLoginManager.getInstance().login(null)
                    return@subscribe
                }
                // Only after a saved session are the extra user info requested and the
                // registration reported to OpenInstall.
                UserExtraInfoManager.getInstanceLazy().requestUserExtraInfo()
                ArenaToast.toast("登录成功")
                OpenInstall.reportRegister()
            }) {
                // The error path makes the same isUnSafeState check before touching the activity,
                // because the fragment may be gone by the time the io work ends.
                if (isUnSafeState()) return@subscribe
                (activity as BaseActivity).dismissFloatLoadingDialog()
                ArenaToast.toast("登录失败")
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_main_tab_fragment
    }

    // Page identifier and display name returned to BaseEventFragment.
    override fun getEventId(): String {
        return "page_person_tab"
    }

    override fun getEventName(): String {
        return "我的tab"
    }

    // Order of setup: store the device id, ask for the config, set up the status bar, bind the
    // login observer, wire the header and list, then try the daily one-key login last.
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Copies the SmAntiFraud device id into the global DeviceInfoState.
        DeviceInfoState.DEVICE_SMID = SmAntiFraud.getDeviceId()
        presenter.loadMineConfig()
        initImmersionBar()
        // The observer is bound with this fragment as owner, and it ignores changes that arrive
        // while the view does not exist.
        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                if (isViewUncreated()) return
                this@MineMainTabFragment.onLoginStateChanged(isLogin)
            }
        })
        initHeaderViews()
        initFuncList(contentView)
        // Load-more is off. A pull calls presenter.refresh, and showMineConfig ends the spinner
        // with finishRefresh(true).
        mineTabRefresh.setEnableLoadMore(false)
        mineTabRefresh.setOnRefreshListener {
            presenter.refresh()
        }
        //0点探测 触发一键登录
        val isSupportOneKeyLogin = JVerificationInterface.checkVerifyEnable(context)
        // The default of 0L stands for no attempt recorded yet. It is not today, so the first
        // launch tries the login.
        val loginTime = UserSpManager().prefs.getNormalType("key_today_is_login", Long::class.java, 0L)
        if (isSupportOneKeyLogin){
            // Example: if the stored time is from today, nothing happens; if it is from yesterday
            // or is 0, startOneKeyLogin runs.
            if (!DateUtils.isToday(loginTime)){
                startOneKeyLogin()
            }
        }
    }

    // Opts in so that the base class applies initImmersionBar.
    override fun immersionBarEnabled(): Boolean {
        return true
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Transparent status bar with keyboard handling enabled; mainSettingButton's margin
        // depends on this.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    // Latest config model; the charge button reads walletJumpUrl from it.
    private var configModel:MineConfigModel?=null
    override fun showMineConfig(model: MineConfigModel?) {
        // Returns early while isUnSafeState is true, so a late presenter callback does not touch
        // views.
        if (isUnSafeState()) {
            return
        }
        // The safe call tolerates a refresh layout that has not been bound.
        mineTabRefresh?.finishRefresh(true)
        configModel = model
        //钱包配置
        if (model?.isShowWallet == 0) {
            mine_wallet_layout.visibility = View.GONE
        } else {
            mine_wallet_layout.visibility = View.VISIBLE
            mineVCoinCount.text = model?.walletUsableBalance ?: "0"
            minCoinBeanCount.text = model?.vbeanUsableAmount ?: "0"
            // States 1 and 2 show the task button. State 1 opens bind-mobile with code 100, and
            // state 2 opens the task center; both need login.
            if (model?.bindMobileTaskState != null && model.bindMobileTaskState in listOf(1, 2)) {
                minBindPhoneGetBeanButton.visibility = View.VISIBLE
                minBindPhoneGetBeanButton.text = model.bindMobileTaskTitle + " >"
                minBindPhoneGetBeanButton.setIntervalClickListener {
                    if (model.bindMobileTaskState != 1) {
                        if (!UserLoginManager.getInstance().interceptLogin()) {
                            TaskCenterActivity.launcher.start(requireActivity())
                        }
                    } else {
                        if (!UserLoginManager.getInstance().interceptLogin()) {
                            MineBindMobileActivity.launcher.startForResult(requireActivity(), 100)
                        }
                    }
                }
            } else {
                minBindPhoneGetBeanButton.visibility = View.GONE
            }
        }


        //广告位
        if (model?.ad_banner?.imgUrl?.getUrl()?.isNotEmpty() == true) {
            val layoutParams = minePageAdView.layoutParams
            // The height is scaled from the screen width with integer math. For example, 1080 * 55
            // / 375 = 59400 / 375 = 158 px, with the .4 dropped.
            layoutParams.height = ScreenUtils.getScreenWidth()*55/375
            minePageAdView.layoutParams = layoutParams
            minePageAdView.setImageURI(model.ad_banner?.imgUrl?.getUrl())
            // A click handler is attached only when jump_url is non-null.
            model.ad_banner?.jump_url?.let { jump_url ->
                minePageAdView.setIntervalClickListener {
                    UrlRouter.route(requireContext(), jump_url)
                }
            }
        }

        //配置
        val listModel = model?.list?.filterNot {
            when(it.mark){
                "DV_APPLY" -> AppConfigManager.getInstanceLazy().isExpertV()
                "MY_COUPON" -> AppConfigManager.getInstanceLazy().isExpertV()
                "MEMBER_VIP" -> AppConfigManager.getInstanceLazy().isExpertOverseas()
                "DV_ORDER" -> AppConfigManager.getInstanceLazy().isExpertV()&& AppConfigManager.getInstanceLazy().isExpertOverseas()
                "EXTEND" -> AppConfigManager.getInstanceLazy().isAboutOdds()
                "TASK" -> AppConfigManager.getInstanceLazy().isAboutModule()
                "hy" -> AppConfigManager.getInstanceLazy().isAboutVip()
                else -> false
            }
        }

        // Mixed list of MineMainTabFuncItem entries and gap items, both given to the adapter.
        val list = mutableListOf<Any>()
        if (!listModel.isNullOrEmpty()) {
            listModel.forEachIndexed { index, item ->

                val nextItem = listModel.getOrNull(index + 1)
                val mineItem= MineMainTabFuncItem(item)

                // Each item gets its own click handler that captures that item's mark and
                // jump_url.
                mineItem.setListener {

                    context: Context, _: MineMainTabFuncItem? ->
                    configList=item
                    when (item.mark) {
                        "WALLET" -> {
                            // Request codes 102 to 110 map marks to destinations. On a false
                            // return the code navigates at once; otherwise onActivityResult
                            // navigates with the same code. Tracking fires either way.
                            if (!UserLoginManager.getInstance().startLoginForResult(this, 102)) {
                                UrlRouter.route(context, item.jump_url)
                            }
                            MinePageTracker.trackMinePageClick("我的-钱包")
                        }
                        "DV_APPLY" -> {
                            if (!UserLoginManager.getInstance().startLoginForResult(this, 103)) {
                                UrlRouter.route(context, item.jump_url)
                            }
                            MinePageTracker.trackMinePageClick("我的-申请大V号")
                        }
                        "DV_MANAGE" -> {
                            if (!UserLoginManager.getInstance().startLoginForResult(this, 104)) {
                                UrlRouter.route(context, item.jump_url)
                            }
                            MinePageTracker.trackMinePageClick("我的-大V号管理")
                        }
                        "MEMBER_VIP" -> {
                            if (!UserLoginManager.getInstance().startLoginForResult(this, 105)) {
                                VipManagerNavigator.openVipManager(context)
                            }
                            MinePageTracker.trackMinePageClick("我的-会员管理")
                        }
                        "MESSAGE" -> {
                            if (!UserLoginManager.getInstance().startLoginForResult(this, 106)) {
                                MessageCenterActivity.start(context)
                            }
                            MinePageTracker.trackMinePageClick("我的-消息")
                        }
                        "DV_ORDER" -> {
                            if (!UserLoginManager.getInstance().startLoginForResult(this, 107)) {
                                PurchaseArticleActivity.launch(context)
                            }
                            MinePageTracker.trackMinePageClick("我的-已购方案")
                        }
                        "TASK" -> {
                            if (!UserLoginManager.getInstance().startLoginForResult(this, 108)) {
                                TaskCenterActivity.launcher.start(context)
                            }
                            MinePageTracker.trackMinePageClick("我的-任务中心")
                        }
                        "USER_COLLECT" -> {
                            val loginManager=UserLoginManager.getInstance()
                            if (!loginManager.startLoginForResult(this, 109)) {
                                HomeNavigator.openHome(context, loginManager.getUid(),"collect")
                            }
                            MinePageTracker.trackMinePageClick("我的-收藏")
                        }
                        "PROBLEM_FEEDBACK" -> {
                            // Feedback needs login only when is_login is "1", and it is the one
                            // branch with no tracking call.
                            if (item.is_login == "1") {
                                if (!UserLoginManager.getInstance().interceptLogin()) {
                                    MineFeedBackActivity.start(context)
                                }
                            } else {
                                MineFeedBackActivity.start(context)
                            }
                        }
                        else -> {
                            // Known marks get fixed tracking labels; any other mark uses the
                            // item's name, or an empty string.
                            MinePageTracker.trackMinePageClick(
                                when (item.mark) {
                                    "customer_service" -> "我的-在线客服"
                                    "CONTACT_US" -> "我的-联系我们"
                                    "HELP_CENTER" -> "我的-帮助中心"
                                    "EXTEND" -> "我的-推广中心"
                                    else -> item.name ?: ""
                                }
                            )
                            // Only "0" skips login. Any other is_login value, null included, goes
                            // through code 110.
                            if (item.is_login=="0"){
                                UrlRouter.route(context, item.jump_url)
                            }
                            else{
                                if (!UserLoginManager.getInstance().startLoginForResult(this, 110)) {
                                    UrlRouter.route(context, item.jump_url)
                                }
                            }

                        }
                    }
                }
                list.add(mineItem)
                // A gap follows an item only when the next item has a different groupId. For
                // example, groups A, A, B give item, item, gap, item, with no trailing gap.
                if (nextItem != null && (item.groupId != nextItem.groupId)) {
                    list.add(EmptyStates.createGapItem(ColorUtils.getColorInt(R.color.c_F7F7F8),
                        DpiUtil.dp2px(8f)))
                }
            }
        }
        // An empty list, including the null-model case, shows a single empty-state item instead.
        if (list.isEmpty()) {
            adapter.setDataList(listOf(EmptyStates.createEmptyItem()))
        } else {
            adapter.setDataList(list)
        }

        // The bottom ad is drawn again on every config render, from the adverts held by
        // AppBaseInfoManager.
        renderBottomAd(AppBaseInfoManager.getInstanceLazy().bottomAdverts)
    }

    // Uses the last banner whose position is "3". If there is none, the layout is left as it is.
    private fun renderBottomAd(data: List<PopupBanner>?){
        val model = data?.lastOrNull{it.position == "3"}
        if (model != null) {
            if (!model.imgUrl.isNullOrEmpty()){
                // For logic "1", closing is remembered. The key is built from the position, its
                // default is 1, and a stored 0 (written by the close button) keeps the ad hidden
                // on later renders.
                if (model.logic == "1") {
                    val key = "key_show_bottom_advert_" + model.position
                    val showTimes= MainSpManager.getInstanceLazy().prefs.getNormalType(key, Int::class.java,1)
                    if (showTimes == 0){
                        return
                    }
                }
                bottomAdLayout.visibility = View.VISIBLE
                bottomAdImage.setImageURI(model.imgUrl)
                bottomAdClose.setIntervalClickListener {
                    MainSpManager.getInstanceLazy().prefs.saveParam("key_show_bottom_advert_" + model.position, 0)
                    bottomAdLayout.visibility = View.GONE
                }

                bottomAdImage.setIntervalClickListener {
                    UrlRouter.route(requireContext(), model.jumpUrl)
                }
            }else{
                bottomAdLayout.visibility = View.GONE
            }
        }
    }

    // Puts the header back into the guest state once the view is safe to touch.
    override fun showLoginPrompt() {
        if (isUnSafeState()) {
            return
        }
        applyLoginState(false)
    }

    // Fills the header with the profile and counts, and replaces the click handlers on each call.
    override fun showUserInfo(userInfo: UserCombineInfoModel?) {
        if (isUnSafeState()) {
            return
        }
        applyLoginState(true)
        val baseInfo = userInfo?.baseInfo
        mineLoginTitle.text = baseInfo?.nickName

        val user_desc=baseInfo?.user_desc
        val custom_desc=baseInfo?.custom_desc
        // Subtitle order: user_desc with the verified prefix, then custom_desc with the intro
        // prefix, then a default line.
        if(user_desc.isNullOrEmpty())
        {
            if(custom_desc.isNullOrEmpty())
            {
                mineLoginHeadSubTitle.text = "简介：签名是一种态度，我想更酷一点~"
            }else{
                mineLoginHeadSubTitle.text = "简介：$custom_desc"
            }
        }else{
            mineLoginHeadSubTitle.text = "V站认证：$user_desc"
        }
        mineLoginAvatar.loadImage(baseInfo?.avatar?.getMimgUrl())
        mineBottomImg.visibility = View.VISIBLE
        mineRightIcon.visibility = View.VISIBLE
        mineBottomImg.setImageURI(userInfo?.baseInfo?.bottomIcon)
        mineRightIcon.setImageURI(userInfo?.baseInfo?.rightIcon)

        // With a null level the level label is hidden.
        baseInfo?.level?.let {
            mineLoginUserLevel.visibility = View.VISIBLE
            mineLoginUserLevel.text = "LV.$it"
        } ?: run {
            mineLoginUserLevel.visibility = View.GONE
        }

        val countInfo = userInfo?.countInfo
        // A missing count shows as 0 before formatting; the fans, follow and topic counts all work
        // this way.
        val fansNum = countInfo?.followerNum ?: 0
        mineLoginFansNum.text = NumberFormatUtil.formatCount(fansNum)
        mineLoginFansFrame.setIntervalClickListener {
            if (!UserLoginManager.getInstance().interceptLogin()) {
                MinePageTracker.trackMinePageClick("我的-粉丝")
                val uid = UserLoginManager.getInstance().getUid()
                MineFollowActivity.launchFansList(it.context, uid)
            }
        }

        val followNum = countInfo?.followingNum ?: 0
        mineLoginFollowNum.text = NumberFormatUtil.formatCount(followNum)
        mineLoginFollowFrame.setIntervalClickListener {
            if (!UserLoginManager.getInstance().interceptLogin()) {
                MinePageTracker.trackMinePageClick("我的-关注")
                val uid = UserLoginManager.getInstance().getUid()
                MineFollowActivity.launchFollowList(it.context, uid)
            }
        }

        val topicNum = countInfo?.publishNum ?: 0
        mineLoginTopicNum.text = NumberFormatUtil.formatCount(topicNum)
        mineLoginTopicFrame.setIntervalClickListener {
            if (!UserLoginManager.getInstance().interceptLogin()) {
                MinePageTracker.trackMinePageClick("我的-发贴")
                HomeNavigator.openHome(it.context, UserLoginManager.getInstance().getUid(),"publish")
            }
        }

        // Both the level frame and the level label open score details, but only the frame sends a
        // tracking event.
        mineUserLevelFrame.setIntervalClickListener {
            if (!UserLoginManager.getInstance().interceptLogin()) {
                MinePageTracker.trackMinePageClick("我的-等级")
                UserScoreDetailActivity.start(it.context)
            }
        }
        mineLoginUserLevel.setIntervalClickListener {
            if (!UserLoginManager.getInstance().interceptLogin()) {
                UserScoreDetailActivity.start(it.context)
            }
        }
    }

    // Only the logged-out case changes views, resetting every field that showUserInfo and
    // showMineConfig fill. For true, showUserInfo fills the fields itself. It returns early when
    // the fragment has no context.
    private fun applyLoginState(isLogin: Boolean) {
        if (context == null) return
        if (!isLogin) {
            activity?.let {
                Glide.with(it).load(R.mipmap.common_default_avatar).into(mineLoginAvatar)
            }
            mineLoginTitle.text = "登录/注册"
            mineLoginHeadSubTitle.text = "查看个人主页"
            mineLoginTopicNum.text = "0"
            mineLoginFollowNum.text = "0"
            mineLoginFansNum.text = "0"
            mineVCoinCount.text = "0"
            minCoinBeanCount.text = "0"
            mineBottomImg.visibility = View.GONE
            mineRightIcon.visibility = View.GONE
            mineLoginUserLevel.visibility = View.GONE
            minBindPhoneGetBeanButton.visibility = View.GONE
        }
    }

    // Any result other than RESULT_OK is ignored, so a cancelled login does not navigate.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Each code repeats the navigation its click handler would have done right away.
        when(requestCode){
            101 -> HomeNavigator.openHome(requireContext(), UserLoginManager.getInstance().getUid())
            // These codes all route to the jump_url of configList, the last clicked function item.
            102, 103, 104, 110 -> UrlRouter.route(requireContext(), configList?.jump_url)
            105 -> VipManagerNavigator.openVipManager(requireContext())
            106 -> MessageCenterActivity.start(requireContext())
            107 -> PurchaseArticleActivity.launch(requireContext())
            108 -> TaskCenterActivity.launcher.start(requireContext())
            109 -> HomeNavigator.openHome(requireContext(), UserLoginManager.getInstance().getUid(),"collect")
            111 -> TaskCenterActivity.launcher.start(requireActivity())

        }
    }

    // Each time the tab is shown again, the presenter refreshes.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter.refresh()
        }
    }


    // The presenter also refreshes on every resume, which includes returning from login or from
    // the other pages.
    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }


}

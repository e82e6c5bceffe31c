/*
 * Shows the user settings screen as a single RecyclerView of clickable rows, with a logout button
 * and a back button. Two fixed row lists are built once when the fragment is created. The list and
 * the logout button's visibility are switched between them from the current login state, both at
 * setup and whenever the login observer reports a change. Logout and cache clearing each go
 * through a confirmation dialog. Cache clearing runs on an RxJava chain whose Disposable is kept
 * so it can be released in onDestroy.
 */
package com.telrelio.modules.mine.business.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.CacheCleaner
import app.callback.HttpCallback
import com.bumptech.glide.Glide
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingActivity
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import com.telrelio.modules.mine.business.maintab.funclist.MineMainTabClearCacheItem
import com.telrelio.modules.mine.business.maintab.funclist.MineMainTabFuncItem
import com.telrelio.modules.mine.business.setting.userinfo.MineSettingAccountActivity
import com.telrelio.modules.mine.business.setting.userinfo.MineSettingPushActivity
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import com.tencent.smtt.sdk.QbSdk
import dialog.CircleDialogFactory
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.mine_user_setting_main.*
import network.RequestManager
import util.rx.DisposableUtil
import app.user.LogoutRequest
import app.link.UrlRouter
import app.webbridge.UrlRouter as WebPageLauncher
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class MineSettingMainFragment : BaseEventFragment() {
    private var disposable: Disposable? = null
    /**
     * Built at construction and reused: changing the login state only hands the other prebuilt
     * list to the adapter, so row order is fixed by the gen methods below.
     */
    private val loggedInItems = genLoggedInItems()
    private val loggedOutItems = genLoggedOutItems()
    private val adapter = CommonRenderAdapter()

    override fun getLayoutId(): Int {
        return R.layout.mine_user_setting_main
    }

    /**
     * Call order matters: the RecyclerView gets its adapter before any list is set, and the login
     * observer is bound before the current state is applied at the end.
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()
        with(contentView.context) {
            settingMainRv.layoutManager = LinearLayoutManager(this)
            settingMainRv.adapter = adapter
            // Existing decorations are removed first so that only this one gap decoration is
            // attached.
            settingMainRv.clearAllDecoration()
            settingMainRv.addItemDecoration(
                RvMiddleItemGap(
                    DpiUtil.dp2px(1f),
                    false,
                    ContextCompat.getColor(contentView.context, R.color.c_F5F5F5),
                    DpiUtil.dp2px(16f),
                    DpiUtil.dp2px(16f),
                    true
                )
            )
        }

        // The fragment is passed as the observer's owner, and the callback reapplies the same two
        // updates done at the end of setup.
        UserLoginManager.getInstance().bindObserver(
            this@MineSettingMainFragment,
            object : LoginObserverAdapter() {
                override fun onLoginStateChanged(isLoggedIn: Boolean) {
                    // Both updates below read synthetic view references, which need the fragment's
                    // view, so a state change without a view is ignored.
                    if (isViewUncreated) {
                        return
                    }
                    updateListMode(isLoggedIn)
                    setLogoutVisible(isLoggedIn)
                }
            })

        // The observer handles later changes, and the current state is applied here directly so
        // the screen is right on first display.
        val isLoggedIn = UserLoginManager.getInstance().isLoggedIn
        setLogoutVisible(isLoggedIn)
        settingLogout.setIntervalClickListener {
            // Only the positive button starts logout(); the negative button has no listener.
            CircleDialogFactory.CircleDialogBuilder()
                .widthRatio(0.7f)
                .title("提醒")
                .configBody {
                    it.b = "确定要退出吗"
                    it.f = 14
                    it.e = Color.parseColor("#FF333333")

                }
                .negativeButton("取消", null)
                .configNegativeButton {
                    it.b = Color.parseColor("#ff2f86f6")
                }
                .configPositiveButton {
                    it.b = Color.parseColor("#ff2f86f6")
                }
                .positiveButton("确定") { view ->
                    logout()
                }
                .show(childFragmentManager)
        }

        // The back button finishes the host activity, and does nothing when the fragment is not
        // attached.
        settingBack.setIntervalClickListener { view -> activity?.finish() }

        updateListMode(isLoggedIn)

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar = ImmersionBar.with(this)
        immersionBar
            .titleBarMarginTop(toplayoutFrame)
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the cache-clearing subscription so its callbacks cannot update views after the
        // fragment is destroyed.
        DisposableUtil.dispose(disposable)
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    private fun updateListMode(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            adapter.setDataList(loggedInItems)
        } else {
            adapter.setDataList(loggedOutItems)
        }
    }

    /**
     * Nine rows: personal settings and account settings appear only here, and the remaining seven
     * match the logged-out list in the same order.
     */
    private fun genLoggedInItems(): List<Any> {
        return mutableListOf<Any>().apply {
            add(genUserInfoItem())
            add(getAccountItem())
            add(genPushItem())
            add(genSoccerMatchListSettingItem())
            add(genBasketMatchListSettingItem())
            add(getClearCacheItem())
            add(getUserProtocolItem())
            add(getPrivacyItem())
            add(genAboutAppItem())
        }
    }

    private fun genLoggedOutItems(): List<Any> {
        return mutableListOf<Any>().apply {
            add(genPushItem())
            add(genSoccerMatchListSettingItem())
            add(genBasketMatchListSettingItem())
            add(getClearCacheItem())
            add(getUserProtocolItem())
            add(getPrivacyItem())
            add(genAboutAppItem())
        }
    }

    private fun setLogoutVisible(isLoggedIn: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        settingLogout.visibility = if (isLoggedIn) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun genPushItem(): Any {
        // The push settings screen opens only when checkLogin() returns false; otherwise this row
        // starts nothing itself.
        return MineMainTabFuncItem("推送设置") { activity, item ->
            if (!UserLoginManager.getInstance().checkLogin()) {
                MineSettingPushActivity.start(activity)
            }
        }
    }

    private fun genSoccerMatchListSettingItem(): Any {
        return MineMainTabFuncItem("足球比赛列表设置") { activity, item ->
            if (!UserLoginManager.getInstance().checkLogin()) {
                // Uses the fragment's context, not the lambda's activity, and passes "1" where the
                // basketball row passes "2"; that argument is the only difference between the two
                // rows.
                MatchSettingActivity().start(context, "1")
            }
        }
    }

    private fun genBasketMatchListSettingItem(): Any {
        return MineMainTabFuncItem("篮球比赛列表设置") { activity, item ->
            if (!UserLoginManager.getInstance().checkLogin()) {
                MatchSettingActivity().start(context, "2")
            }
        }
    }

    private fun genUserInfoItem(): Any {
        // The edit page address comes from AppConfigManager at click time, so later config changes
        // are picked up.
        return MineMainTabFuncItem("个人设置") { activity, item ->
            UrlRouter.route(
                activity,
                AppConfigManager.getInstanceLazy().getUserBaseEditUrl()
            )
        }
    }

    private fun getAccountItem(): Any {
        return MineMainTabFuncItem("账户设置") { activity, item ->
            MineSettingAccountActivity.start(activity)
        }
    }

    private fun getClearCacheItem(): Any {
        // Uses the cache-specific row type, whose view shows tvCacheSize, and confirms in a dialog
        // before clearing.
        return MineMainTabClearCacheItem("清除缓存") { activity, item ->
            CircleDialogFactory.CircleDialogBuilder()
                .title("提醒")
                .configBody {
                    it.b = "是否要清除缓存"
                    it.f = 14
                    it.e = Color.parseColor("#FF333333")
                }
                .widthRatio(0.7f)
                .negativeButton("取消", null)
                .configNegativeButton {
                    it.b = Color.parseColor("#ff2f86f6")
                }
                .configPositiveButton {
                    it.b = Color.parseColor("#ff2f86f6")
                }
                .positiveButton("确定") {
                    // Only exceptions thrown synchronously by clearCache() land here and are
                    // printed to stdout; failures inside the Rx chain go to its error callback
                    // instead.
                    try {
                        clearCache()
                    } catch (e: Exception) {
                        System.out.print("${e.message}")
                    }
                }.show(childFragmentManager)
        }
    }

    private fun getUserProtocolItem(): Any {
        return MineMainTabFuncItem("用户协议") { activity, item ->
            WebPageLauncher.openInWebView(
                activity,
                AppConfigManager.getInstanceLazy().getRegisterProtocolUrl(),
                "用户协议"
            )
        }
    }

    private fun getPrivacyItem(): Any {
        return MineMainTabFuncItem("隐私协议") { activity, item ->
            WebPageLauncher.openInWebView(
                activity,
                AppConfigManager.getInstanceLazy().getPrivacyPolicyUrl(),
                "隐私协议"
            )
        }
    }

    private fun genAboutAppItem(): Any {
        return MineMainTabFuncItem("关于V站") { activity, item ->
            UrlRouter.route(requireContext(), "https://m.app.example/common/help/about_us")
        }
    }

    // Clears the WebView cache, then the image and app caches on a background scheduler
    private fun clearCache() {
        // Both subscribe callbacks dismiss this loading dialog, whether the background clearing
        // succeeds or fails.
        showLoadingFloatDialog()
        QbSdk.clearAllWebViewCache(context, false)
        // A single-item Observable runs the map block once. subscribeOn(io) moves the Glide disk
        // clear, which Glide requires off the main thread, plus the other cache clears onto a
        // background thread. observeOn(mainThread) brings the callbacks back to the main thread
        // for view updates.
        disposable = Observable.just("")
            .map {
                Glide.get(requireContext()).clearDiskCache()
                ImagePipelineFactory.getInstance().getImagePipeline().clearCaches()
                CacheCleaner.clear(context)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Resets the displayed size only after every clear step in map has finished
                    // without throwing.
                    tvCacheSize.text = "0KB"
                    dismissLoadingFloatDialog()
                },
                {
                    dismissLoadingFloatDialog()
                }
            )
    }

    private fun logout() {
        // Local logout happens only in LogoutCallback.onSuccess, so a failed request leaves the
        // user logged in and only shows a toast.
        RequestManager.getInstance().request(LogoutRequest(), LogoutCallback())
    }
    /**
     * The id and name are used by BaseEventFragment's event reporting for this page.
     */
    override fun getEventId(): String {
        return "page_setting"
    }

    override fun getEventName(): String {
        return "page_设置"
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the fragment; screen changes
     * after logout have to come through the login observer bound in initAfterCreate.
     */
    class LogoutCallback : HttpCallback<Any>() {
        override fun onError(e: Exception?, businessException: BusinessRequestException?) {
            ArenaToast.toast("请求错误")
        }

        override fun onSuccess(data: Any?) {
            ArenaToast.toast("退出登录")
            // Local login state is cleared before the extra-info request, so that request runs
            // with the logged-out state.
            UserLoginManager.getInstance().logout()
            UserExtraInfoManager.getInstanceLazy().requestUserExtraInfo()
        }
    }
}

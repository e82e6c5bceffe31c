/*
 * Keeps one process-wide record of the signed-in user. The token, base info and count info live in
 * fields and are mirrored into a preferences store. The constructor reloads them from that store,
 * so a restarted app stays logged in. login and logout change that state, persist it, and tie in
 * MQTT topic subscription, push-setting sync and analytics events. Observers registered here learn
 * of login and info changes through runnables posted to the main looper, so they run later on the
 * main thread rather than inside the changing call.
 */
package com.telrelio.modules.mine.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.login.model.UserCombineInfoModel
import com.telrelio.modules.mine.business.login.model.UserExCountInfoModel
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.platform.mqtt.MqttManager
import com.telrelio.modules.platform.push.manager.PushSettingManager
import com.umeng.analytics.MobclickAgent

/**
 * 用户登录状态管理
 */
class UserLoginManager private constructor() {
    companion object {
        /**
         * Created on first access under a lock, so every alias below returns this one object and
         * the prefs are read only once.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserLoginManager() }
        fun getInstance(): UserLoginManager = sInstance

        /** The same instance under the other names callers use. */
        @get:JvmName("instanceValue")
        val instance: UserLoginManager
            get() = sInstance

        /**
         * The JvmName on each alias getter keeps its JVM name from clashing with the getInstance()
         * and getLazyInstance() functions declared here.
         */
        @get:JvmName("lazyInstanceValue")
        val lazyInstance: UserLoginManager
            get() = sInstance

        fun getLazyInstance(): UserLoginManager = sInstance

        fun instance(): UserLoginManager = sInstance

        fun get(): UserLoginManager = sInstance
    }

    /**
     * Bound to the main looper, so every observer callback runs on the UI thread whichever thread
     * posted it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Plain list: an observer added twice is notified twice, and one remove drops only one copy.
     */
    private val observers = ArrayList<UserLoginObserver>()

    //用户登录状态
    private var loggedIn = false

    //用户token
    private var token: UserTokenModel? = null

    //缓存用户基本信息
    var baseInfo: UserBaseInfoModel? = null
        /**
         * Renamed on the JVM so it does not clash with the explicit getBaseInfo(). Writes go
         * through setBaseInfo, so they are persisted and announced.
         */
        @JvmName("baseInfoValue") get
        private set

    //缓存用户次级信息
    private var countInfo: UserExCountInfoModel? = null

    /**
     * Backing store named UserLoginManager; the keys user_token, user_info_base, user_info_count,
     * phone_area and phone_num all live here.
     */
    private val prefs: PreferencesUtil = PreferencesUtil.newInstance("UserLoginManager")

    init {
        // 从 preference 加载登录信息
        loadFromPrefs()
    }

    private fun loadFromPrefs() {
        token = prefs.getObjectFromJson("user_token", UserTokenModel::class.java)
        // Login state comes from the stored token alone; a saved base info without a token still
        // counts as logged out.
        loggedIn = token != null
        baseInfo = prefs.getObjectFromJson(
            "user_info_base",
            UserBaseInfoModel::class.java
        )
        countInfo = prefs.getObjectFromJson(
            "user_info_count",
            UserExCountInfoModel::class.java
        )
    }


    /**
     * 未登录时跳转登录页面
     * @return true表示需要跳转到登录页面 false表示用户已经登录
     */
    fun showLoginIfNeeded(pushMainActivity: Boolean? = true): Boolean {
        // Returns true and opens the login page when logged out; pushMainActivity is passed
        // through unchanged.
        if (!isLoggedIn()) {
            UserLoginActivity.start(pushMainActivity)
            return true
        }
        return false
    }

    /**
     * The login check under the other names callers use: each opens the login page when logged
     * out and returns true, as showLoginIfNeeded does.
     */
    fun interceptLogin(): Boolean = showLoginIfNeeded()

    fun needLogin(): Boolean = showLoginIfNeeded()

    fun checkLogin(): Boolean = showLoginIfNeeded()

    fun jumpToLoginIfNeeded(): Boolean = showLoginIfNeeded()

    fun checkLoginAndRedirect(): Boolean = showLoginIfNeeded()

    fun goLoginIfNeeded(): Boolean = showLoginIfNeeded()

    fun isCurrentUser(): Boolean = showLoginIfNeeded()

    /** The same values under the property names callers use. */
    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean get() = isLoggedIn()

    /**
     * Same JvmName pattern as the companion: these property getters would otherwise collide with
     * isLoggedIn(), getPhone(), getUid() and getCombineInfo().
     */
    @get:JvmName("phoneValue")
    val phone: Pair<Int, String> get() = getPhone()

    @get:JvmName("uidValue")
    val uid: String? get() = getUid()

    @get:JvmName("combineInfoValue")
    val combineInfo: UserCombineInfoModel? get() = getCombineInfo()

    /**
     * 删除用户数据
     */
    private fun clearUserData() {
        // Both the fields and their persisted copies are cleared, so a later restart reloads
        // nothing and stays logged out. The saved phone area and number are left in place.
        loggedIn = false
        token = null
        prefs.remove("user_token")
        baseInfo = null
        prefs.remove("user_info_base")
        countInfo = null
        prefs.remove("user_info_count")
    }

    /**
     * 获取缓存的手机区号和手机号
     */
    fun getPhone(): Pair<Int, String> {
        // Missing values fall back to 86 and an empty string; the elvis repeats the default in
        // case the helper returns null.
        val phone_area = prefs.getNormalType("phone_area", Int::class.java, 86) ?: 86
        val phone_num = prefs.getNormalType("phone_num", String::class.java, "") ?: ""
        return Pair(phone_area, phone_num)
    }

    /**
     * 登录状态回调：注意需要主线程发送信息，代码非多线程安全
     */
    private fun postLoginChanged(success: Boolean) {
        // Notification is deferred: each observer sees the flag passed here, even if state changes
        // again before the runnable runs.
        mainHandler.post {
            val iterator = observers.iterator()
            while (iterator.hasNext()) {
                iterator.next().onLoginStateChanged(success)
            }
        }
    }

    /**
     * 用户信息变动回调：注意需要主线程发送信息，代码非多线程安全
     */
    private fun postUserInfoChanged(baseInfo: UserBaseInfoModel?) {
        mainHandler.post {
            val iterator = observers.iterator()
            while (iterator.hasNext()) {
                iterator.next().onUserInfoChanged(baseInfo)
            }
        }
    }

    /**
     * 缓存当前用户输入的手机号
     */
    fun savePhone(area: Int, phone: String) {
        // Stored apart from login data, so clearUserData leaves it and the number survives logout.
        prefs.saveParam("phone_area", area)
        prefs.saveParam("phone_num", phone)
    }

    /**
     * 添加回调，在lifecycleOwner销毁时自动移除
     */
    fun bindObserver(
        lifecycleOwner: LifecycleOwner,
        observer: UserLoginObserver
    ) {
        // Registration is immediate, but removal waits for the owner's ON_DESTROY. Until then the
        // observer keeps receiving callbacks, including while the owner is stopped.
        observers.add(observer)
        lifecycleOwner.lifecycle.addObserver(object: LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unBind() {
                observers.remove(observer)
            }
        })
    }

    /**
     * 添加登录回调，注意自行remove给的回调
     */
    fun addObserver2(observer: UserLoginObserver) {
        // Nothing removes this entry automatically; callers must pair it with removeObserver.
        observers.add(observer)
    }

    /**
     * 手动移除回调
     */
    fun addObserver(observer: UserLoginObserver) = addObserver2(observer)

    fun addLoginObserver(observer: UserLoginObserver) = addObserver2(observer)

    fun removeObserver(observer: UserLoginObserver) {
        observers.remove(observer)
    }

    /**
     * 退出登录，清空缓存数据
     */
    @Synchronized
    fun logout() {
        // mqtt 退出登录后退订消息订阅
        MqttManager.getInstance().unsubscribe("global/msg/${token?.uid}")

        // The unsubscribe above reads token, so it must run before clearUserData nulls it. The
        // notification is posted before the data is cleared. When logout is called on the main
        // thread, observers run only after the data is already gone.
        postLoginChanged(false)
        clearUserData()
        PushSettingManager.getInstance().syncPushSettingToServer(false)
        MobclickAgent.onProfileSignOff() // 友盟退出登录
    }

    /**
     * 本地登出，只清除本地登录数据
     */
    @Synchronized
    fun logoutLocal() {
        // Unlike logout, observers are told only if a user was actually logged in. No
        // subscription, push or analytics calls are made.
        if (loggedIn) {
            postLoginChanged(false)
        }
        clearUserData()
    }

    /**
     * 设置用户基本信息。
     * 一般在刷新用户基本资料时调用。
     */
    @Synchronized
    fun setBaseInfo(baseInfo: UserBaseInfoModel?) {
        this.baseInfo = baseInfo
        // A null argument is persisted as well, and observers are told even when the value did not
        // change.
        prefs.saveObjectAsJson("user_info_base", this.baseInfo)
        postUserInfoChanged(this.baseInfo)
    }

    /**
     * 设置用户次级信息
     * 一般在刷新用户次级信息时调用
     */
    @Synchronized
    fun setCountInfo(m: UserExCountInfoModel?) {
        // Persisted but not announced: observers hear only about base info changes.
        this.countInfo = m
        prefs.saveObjectAsJson("user_info_count", this.countInfo)
    }

    /**
     * 用户信息，合并次级信息和基本信息之后的model
     */
    @Synchronized
    fun getCombineInfo(): UserCombineInfoModel? {
        // Null when logged out, even if base or count info is still cached.
        if (!isLoggedIn()) {
            return null
        }
        // A fresh wrapper on each call, so reassigning its fields leaves the manager's cache
        // alone. Its members are the same objects as the cache, though.
        val userCombineInfoModel = UserCombineInfoModel()
        userCombineInfoModel.baseInfo = this.baseInfo
        userCombineInfoModel.countInfo = this.countInfo
        return userCombineInfoModel
    }

    /**
     * 用户基本信息。
     */
    fun getBaseInfo(): UserBaseInfoModel? {
        return baseInfo
    }

    /**
     * 当前登录用户是不是当前用户
     */
    fun isCurrentUser(uid: String?): Boolean {
        // False when logged out or when either side is null, so two null uids never match.
        val currentUid = getUid()
        return currentUid != null && currentUid == uid
    }

    /**
     * 当前登录用户是不是不是当前用户
     */
    fun isNotCurrentUser(uid: String?): Boolean {
        // Therefore true for any uid while logged out.
        return !isCurrentUser(uid)
    }

    /**
     * 返回当前登录用户的uid，若未登录，则返回null
     */
    @Synchronized
    fun getUid(): String? {
        return if (isLoggedIn()) {
            // Taken from the base info, not the token, so a logged-in user whose base info was
            // never set yields null.
            baseInfo?.uid
        } else {
            null
        }
    }

    /**
     * 返回token对象，若未登录，则返回null
     */
    @Synchronized
    fun getToken(): UserTokenModel? {
        return if (isLoggedIn()) token else null
    }

    /**
     * token字符串，若未登录，则返回null
     */
    @Synchronized
    fun getTokenStr(): String? {
        return if (isLoggedIn()) {
            token?.genTokenStr()
        } else {
            null
        }
    }

    /**
     * 当前用户是否已经绑定手机号码
     */
    fun isBoundPhone(): Boolean? {
        // Three states: null when logged out, true only when boundPhone is explicitly true, and
        // false otherwise, including when base info is missing.
        if (!isLoggedIn()) {
            return null
        }
        return if (baseInfo?.boundPhone == true) {
            true
        } else {
            false
        }
    }

    /**
     * 判断用户是否登录
     */
    @Synchronized
    fun isLoggedIn(): Boolean {
        return loggedIn
    }

    /**
     * 登录成功后保存token
     */
    @Synchronized
    fun login(token: UserTokenModel?) {
        // A null token is ignored entirely: state, observers and side effects stay unchanged.
        token ?: return
        loggedIn = true
        this.token = token
        prefs.saveObjectAsJson("user_token", this.token)
        // Observers are posted before the subscription and sync below. Being deferred, they run
        // after login returns when it is called on the main thread.
        postLoginChanged(true)

        // 登录成功后订阅mqtt消息
        MqttManager.getInstance().let {
            it.subscribe("global/msg/${this.token?.uid}")
        }

        // 把推送设置同步到后台
        PushSettingManager.getInstance().syncPushSettingToServer(true)
        // A null uid is reported as an empty string, both here and in the event map.
        MobclickAgent.onProfileSignIn(token.uid?.toString() ?: "") // 友盟登录
        val map: MutableMap<String, String> = HashMap()
        map["userid"] = token.uid?.toString() ?: ""
        // isFirst() decides which event is sent: true sends __register and false sends __login,
        // both with the same userid map.
        if (token.isFirst()) {
            MobclickAgent.onEvent(
                ApplicationUtil.getGlobalContext(),
                "__register",
                map
            )
        } else {
            // 统计登录事件
            MobclickAgent.onEvent(
                ApplicationUtil.getGlobalContext(),
                "__login",
                map
            )
        }
    }

    /**
     * 跳转到登录页面去登录
     *
     * @return boolean true表示需要跳转到登录页面 false表示用户已经登录
     */
    fun startLoginForResult(fragment: BaseFragment?, requestCode: Int): Boolean {
        // Same check as showLoginIfNeeded, but opens the login page for a result delivered to the
        // given fragment under requestCode.
        return if (!isLoggedIn()) {
            UserLoginActivity.startForResult(fragment, requestCode)
            true
        } else {
            false
        }
    }

}

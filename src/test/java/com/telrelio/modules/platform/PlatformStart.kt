package com.telrelio.modules.platform

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import org.junit.Assert.assertTrue

/**
 * The platform tests' start: AppStart over the start data and src/test/resources/platform, run to the main screen.
 * The app answers on its own threads, so the waits below run the app until what they wait for is there (or time is up).
 */
object PlatformStart {

    fun create(): AppStart = AppStart(AppStart.data("start", "platform"))

    /** Launch, agree to the privacy dialog, and follow the splash until MainTabActivity is on screen. */
    fun toMain(start: AppStart): AppStart {
        start.launch()
        start.agreeToPrivacy()
        val end = System.currentTimeMillis() + 30_000
        while (start.followStartedActivities() !is MainTabActivity && System.currentTimeMillis() < end) start.settle()
        assertTrue(start.activity is MainTabActivity)
        return start
    }

    /** The user [uid] logged in, as the login page leaves it. */
    fun login(uid: Int) {
        UserLoginManager.instance.login(UserTokenModel(uid = uid, accessToken = "token-$uid"))
        UserLoginManager.instance.setBaseInfo(UserBaseInfoModel(uid = uid.toString()))
    }

    fun logout() = UserLoginManager.instance.logoutLocal()

    /** Runs the app until the server has received a request that [match] takes; returns the latest such. */
    fun awaitRequest(start: AppStart, match: (AppServer.Request) -> Boolean): AppServer.Request {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            start.server.requests().lastOrNull(match)?.let { return it }
            start.settle(200, 1000)
        }
        return start.server.requests().last(match)
    }

    /** Runs the app until [done] holds (or time is up); returns whether it does. */
    fun awaitUntil(start: AppStart, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) start.settle(200, 1000)
        return done()
    }

    /** The shown view under [view] whose text is [text]. */
    fun findText(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}

package com.telrelio.modules.mine

import android.app.Activity
import android.content.Intent
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import com.telrelio.shemen.start.StartApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Mine tests' start: the app-server stand-in with src/test/resources/start and mine laid over each other. */
class MineStart {

    val start = AppStart(AppStart.data("start", "mine"))

    /** Launches the program from the start and opens the Mine tab. */
    fun openMineTab(): MainTabActivity {
        start.launch()
        start.agreeToPrivacy()
        val main = start.followStartedActivities() as MainTabActivity
        start.tap(StartApp.TABS.first { it.first == "my" }.second)
        return main
    }

    /**
     * Starts the program (its start initialises the image loader and the rest that screens need), then opens [cls]
     * as the program does, by [launch] from the main screen, and lets it settle.
     */
    fun <T : Activity> open(cls: Class<T>, launch: (Activity) -> Unit): T {
        val host = openMineTab()
        launch(host)
        val started = generateSequence { shadowOf(host).nextStartedActivity } +
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val intent: Intent = started.first { it.component?.className == cls.name }
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        start.settle()
        return activity
    }

    fun requests(path: String) = start.server.requests().filter { it.path == path }

    fun stop() {
        UserLoginManager.getInstance().logoutLocal()
        start.stop()
    }

    companion object {
        /** The state a finished login leaves: the stored token of user 7. */
        fun loggedIn() = UserLoginManager.getInstance().login(UserTokenModel(7, "tok7", "Bearer", 3600))
    }
}

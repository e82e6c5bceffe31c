package com.telrelio.modules.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import com.telrelio.shemen.start.StartApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Mine tests' start: the app-server stand-in with src/test/resources/start and mine (and the folders [more]
 * under src/test/resources, where a test needs other answers) laid over each other.
 */
class MineStart(vararg more: String) {

    /** The folder the stand-in answers from, read at each request: a test may write a variant answer into it. */
    val data = AppStart.data("start", "mine", *more)

    val start = AppStart(data)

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
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(host).nextStartedActivity } +
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val intent: Intent = started.first { it.component?.className == cls.name }
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        start.settle()
        return activity
    }

    /** Opens the activity [cls] that [from] has started, as the program starts it, and lets it settle. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val started = generateSequence { shadowOf(from).nextStartedActivity } +
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val intent: Intent = started.first { it.component?.className == cls.name }
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        start.settle()
        return activity
    }

    /** Taps the shown text [text] under [root] as a finger does (the nearest clickable view that holds it takes it). */
    fun tapText(root: View, text: String) = start.tap(findText(root, text) ?: error("no shown text \"$text\""))

    /** The texts that [activity] shows, then those of the dialogs on top (a line break read as a space). */
    fun screen(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        collect(activity.window.decorView, out)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let { collect(it, out) } }
        return out
    }

    /** For a failing assertion's message: the shown texts and each list's size, height and rows laid out. */
    fun describe(activity: Activity): String {
        val lists = mutableListOf<String>()
        fun walk(v: View) {
            if (v is androidx.recyclerview.widget.RecyclerView) lists += "rv(h=${v.height}, items=${v.adapter?.itemCount}, rows=${v.childCount}, shown=${v.isShown})"
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return "${screen(activity)} $lists"
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString().trim().replace(Regex("\\s*\n\\s*"), " ")
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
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

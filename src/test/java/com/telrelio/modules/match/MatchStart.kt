package com.telrelio.modules.match

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The match tests' start: the app-server stand-in with src/test/resources/start and match (and the folders [more]
 * under src/test/resources) laid over each other, the program started to its main screen, and the views they look at.
 */
abstract class MatchStart(private vararg val more: String) {

    lateinit var start: AppStart

    /** The folder the stand-in answers from, read at each request: a test may write a variant answer into it. */
    lateinit var data: File

    /** Whether the first-run filter hint counts as already seen. */
    protected open val filterHintSeen = true

    @Before
    fun startApp() {
        // The app's singletons outlive one test in the sandbox: each test starts logged out, on the hint as asked, uncached.
        UserLoginManager.getInstance().logoutLocal()
        if (filterHintSeen) MainSpManager.instance.prefs.saveParam("show_soccer_filter_hint", true)
        else MainSpManager.instance.prefs.remove("show_soccer_filter_hint")
        MainSpManager.instance.prefs.remove("cache_soccer_instant_data")
        MainSpManager.instance.prefs.remove("cache_match_type")
        data = AppStart.data("start", "match", *more)
        start = AppStart(data)
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
    }

    @After
    fun stopApp() {
        start.stop()
        UserLoginManager.getInstance().logoutLocal()
    }

    /** The view [id] that is on screen (hidden list pages share ids with the shown one). */
    fun shown(id: Int, root: View = start.activity.window.decorView): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(id, root.getChildAt(i))?.let { return it }
        return null
    }

    /** The shown view whose text is [text]. */
    fun shownText(text: String, root: View = start.activity.window.decorView): View? {
        if (!root.isShown || !root.getGlobalVisibleRect(Rect())) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shownText(text, root.getChildAt(i))?.let { return it }
        return null
    }

    /** The row (a child of a list) that holds the shown text [text]. */
    fun rowOf(text: String): View {
        var row = shownText(text) ?: error("$text not in ${start.screen()}")
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Taps the tab [text] of a pager. The pager scrolls in drawn frames, which the host does not draw: two frames end the scroll, as on a device. */
    fun tapTab(text: String) {
        start.tap(shownText(text) ?: error("$text not in ${start.screen()}"))
        val root = start.activity.window.decorView
        repeat(2) { root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))) }
        start.settle()
    }

    fun waitFor(maxMs: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    fun requests(path: String) = start.server.requests().filter { it.path == path }

    fun startedIntents(): List<Intent> = generateSequence { shadowOf(start.activity).nextStartedActivity }.toList()

    fun assertShows(vararg texts: String) {
        val screen = start.screen()
        assertTrue("${texts.toList() - screen.toSet()} not in $screen", screen.containsAll(texts.toList()))
    }
}

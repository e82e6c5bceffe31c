package com.telrelio.shemen.start

import android.view.View
import com.telrelio.modules.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (not a test that `mvn test` runs by itself), as README.md gives it:
 *
 *     mvn -B test -Dtest=StartApp -Dstart.data=src/test/resources/start,src/test/resources/home,...
 *
 * starts the program as a user would, under Robolectric, with the app-server stand-in serving the folders that
 * start.data names, separated by commas and laid over each other, later ones winning (default: the start test's
 * folder), and prints what the screen shows after the start and after each of the five tabs is opened, then the
 * requests that the server received.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val data = System.getProperty("start.data")?.let { names -> AppStart.lay(names.split(",").map(::File)) } ?: dataFolder()
        val start = AppStart(data)
        try {
            start.launch()
            show("start: ${start.activity.javaClass.simpleName}", start.screen())
            if (start.agreeToPrivacy()) println("(privacy dialog: agreed)")
            start.followStartedActivities()
            show("start: ${start.activity.javaClass.simpleName}", start.screen())
            for ((name, id) in TABS) {
                if (start.activity.findViewById<View>(id)?.isShown != true) {
                    println("== tab $name: not on the screen")
                    continue
                }
                closeDialogs(start)
                start.tap(id)
                show("tab $name", start.screen())
            }
            show("requests the server received", start.server.requests().map { it.toString() })
        } finally {
            start.stop()
        }
    }

    /** Closes the shown dialogs, the top one first, as a user does with the back key, before the next tab is tapped. */
    private fun closeDialogs(start: AppStart) {
        repeat(5) {
            val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }.ifEmpty { return }
            for (dialog in shown.asReversed()) {
                dialog.onBackPressed()
                println("(dialog ${if (dialog.isShowing) "stays open" else "closed"}: ${dialog.javaClass.simpleName})")
            }
            start.settle()
        }
    }

    private fun show(title: String, lines: List<String>) {
        println("== $title")
        lines.forEach { println(it) }
    }

    companion object {
        /** The five bottom tabs, by config key, and the view that opens each. */
        val TABS = listOf(
            "home" to R.id.mainTabHomeFrame,
            "match" to R.id.mainTabMatchFrame,
            "expert" to R.id.mainTabDiscoveryFrame,
            "data" to R.id.mainTabDataFrame,
            "my" to R.id.mainTabMineFrame_rl,
        )

        /** The small data folder of src/test/resources/start, as the test class path holds it. */
        fun dataFolder(): File = File(StartApp::class.java.getResource("/start")!!.toURI())
    }
}

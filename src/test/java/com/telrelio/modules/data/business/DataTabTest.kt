package com.telrelio.modules.data.business

import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.telrelio.modules.R
import com.telrelio.modules.data.business.pages.SearchLorveLinPage
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Part E of shared/jobs.md: the data tab, from the start, against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataTabTest {

    private lateinit var start: AppStart

    @Before
    fun openDataTab() {
        start = AppStart(AppStart.data("start", "datadisc/base"))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
        start.tap(R.id.mainTabDataFrame)
    }

    @After
    fun stop() = start.stop()

    /** Selects the top tab at [index] (as a tap on the switcher does). */
    private fun page(index: Int) {
        start.activity.findViewById<ViewPager>(R.id.dataTabViewPager).setCurrentItem(index, false)
        start.settle()
    }

    private fun assertShows(vararg texts: String) {
        val screen = start.screen()
        assertTrue("${texts.toList() - screen.toSet()} not in $screen; requests ${start.server.requests()}", screen.containsAll(texts.toList()))
    }

    @Test // job 56
    fun searchShowsTheTournamentsThatMatchTheTypedWords() {
        page(1)
        start.activity.findViewById<View>(R.id.search_lin).performClick()
        start.settle()
        assertTrue(start.followStartedActivities() is SearchLorveLinPage)
        start.activity.findViewById<EditText>(R.id.search_edit).setText("英超")
        start.settle()
        assertTrue(start.server.requests().any { it.path == "/search/match/tournament" && it.params["option"] == "英超" })
        assertShows("英格兰超级联赛")
    }
}

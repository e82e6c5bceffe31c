package com.telrelio.modules.mine.business.persondetail

import android.widget.TextView
import app.navigation.HomeNavigator
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Part L, a user's home page (job 97) and following the user (job 98). */
@RunWith(RobolectricTestRunner::class)
class PersonDetailTest {

    private val mine = MineStart()

    @After
    fun tearDown() = mine.stop()

    @Test
    fun followFromTheUserHomePage() {
        MineStart.loggedIn()
        val activity = mine.open(PersonDetailActivity::class.java) { HomeNavigator.openHome(it, "42") }
        assertEquals("42", mine.requests("/user/home/detail").single().params["uid"])
        val follow = activity.findViewById<TextView>(R.id.personDetailFollowBtn)
        assertEquals("+ 关注", follow.text.toString())

        follow.performClick()
        mine.start.settle()

        assertEquals("42", mine.requests("/user/follow/add").single().params["relation_uid"])
        assertEquals("已关注", follow.text.toString())
        assertEquals("6", activity.findViewById<TextView>(R.id.tvPersonCountFans).text.toString())
    }
}

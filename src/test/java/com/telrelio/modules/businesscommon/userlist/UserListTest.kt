/*
 * Opens the fans list from the Mine tab as a logged-in user, checks that the list was asked for
 * uid 7 and shows the fans, then taps a row's +关注. It expects one follow request for relation_uid
 * 51 and the row's label to turn into 已关注. The MineStart helper belongs to the test instance and
 * is stopped after each test.
 */
package com.telrelio.modules.businesscommon.userlist

import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Part L, the fans list from the Mine tab (job 99), with a follow from a row. */
@RunWith(RobolectricTestRunner::class)
class UserListTest {

    private val mine = MineStart()

    @After
    fun tearDown() = mine.stop()

    @Test
    fun job99_fansListShowsTheFansAndFollowsOne() {
        MineStart.loggedIn()
        val list = mine.open(CommonUserListActivity::class.java) {
            mine.start.tap(R.id.mineLoginFansFrame)
        }
        assertEquals("7", mine.requests("/user/follower/list").last().params["uid"])
        assertTrue(mine.describe(list), mine.screen(list).containsAll(listOf("粉丝", "球迷阿强", "+关注")))

        mine.tapText(list.window.decorView, "+关注")
        assertEquals("51", mine.requests("/user/follow/add").single().params["relation_uid"])
        assertTrue(mine.screen(list).contains("已关注"))
    }
}

/*
 * Checks that the nickname screen, opened as a logged-in user, sends the typed name as nick_name
 * in one /user/base/edit request and then finishes.
 */
package com.telrelio.modules.mine.business.setting

import android.view.View
import android.widget.EditText
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import com.telrelio.modules.mine.business.setting.userinfo.MineSettingNickNameActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Part J, settings: the nickname edit (job 89). */
@RunWith(RobolectricTestRunner::class)
class MineSettingTest {

    private val mine = MineStart()

    @After
    fun tearDown() = mine.stop()

    @Test
    fun nicknameEditPostsTheTypedName() {
        MineStart.loggedIn()
        val activity = mine.open(MineSettingNickNameActivity::class.java) { MineSettingNickNameActivity.launch(it) }
        activity.findViewById<EditText>(R.id.settingNameInput).setText("新昵称")
        mine.start.tap(activity.findViewById<View>(R.id.settingNameSave))

        // single() also fails if the save sent the edit twice.
        assertEquals("新昵称", mine.requests("/user/base/edit").single().params["nick_name"])
        assertTrue(activity.isFinishing)
    }
}

/*
 * Opens a full-screen chat input page that hosts ChatInputFragment for one match. start returns
 * early for logged-out users and for fragments without an activity, and passes the match id as an
 * extra. createFragment hands that id to the fragment. finish hides the keyboard and suppresses
 * the exit animation.
 */
package com.telrelio.modules.businesscommon.input

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.telrelio.core.device.KeyboardUtil
import com.telrelio.core.device.StatusBarUtils
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.mine.service.UserLoginManager

class ChatInputActivity : SingleFragmentActivity() {

    companion object {
        fun start(fragment: Fragment?, matchId: String) {
            if (UserLoginManager.getInstance().needLogin()) return
            val activity = fragment?.activity ?: return
            val intent = Intent(activity, ChatInputActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("matchId", matchId)
            fragment.startActivity(intent)
        }
    }

    override fun finish() {
        KeyboardUtil.hideKeyBoard(this)
        // Called before super.finish() so the close has no transition, matching the no-animation
        // flag used when starting.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun createFragment(): ChatInputFragment {
        return ChatInputFragment().apply {
            setMatchId(intent.getStringExtra("matchId"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
    }
}

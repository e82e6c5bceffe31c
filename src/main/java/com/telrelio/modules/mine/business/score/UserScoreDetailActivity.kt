/*
 * Screen that hosts a UserScoreDetailFragment as its single fragment. Callers open it with start,
 * which needs only a Context.
 */
package com.telrelio.modules.mine.business.score

import android.content.Context
import android.content.Intent
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class UserScoreDetailActivity : SingleFragmentActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserScoreDetailActivity::class.java))
        }
    }

    override fun createFragment(): UserScoreDetailFragment {
        return UserScoreDetailFragment()
    }
}

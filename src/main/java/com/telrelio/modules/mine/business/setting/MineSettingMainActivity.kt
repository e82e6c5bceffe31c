/*
 * Shows the settings main screen as a single-fragment activity, opened through start() rather than
 * a router path.
 */
package com.telrelio.modules.mine.business.setting

import android.content.Context
import android.content.Intent
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class MineSettingMainActivity : SingleFragmentActivity() {
    override fun createFragment(): MineSettingMainFragment {
        return MineSettingMainFragment()
    }

    companion object {

        /**
         * Pass an activity context, because no new-task flag is set on the intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MineSettingMainActivity::class.java))
        }

    }

}

/*
 * Hosts a TraceSettingFragment. The companion keeps a filter controller and a settings listener in
 * static fields, so a caller sets them before start and the fragment can read them back. They
 * persist across activity instances until set again. start passes isYiDong, isVip, dataSize and
 * jump as extras.
 */
package com.telrelio.modules.match.business.matchcommon.setting

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.match.business.matchcommon.filter.quickfilter.TraceFilterController
import com.telrelio.modules.match.business.soccer.list.pages.instant.InstantListListener

class TraceSettingActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        // 返回用于显示的Fragment实例
        return TraceSettingFragment()
    }

    companion object {
        /**
         * These are process-wide statics, so they keep their references after the activity
         * finishes.
         */
        private var filterController: TraceFilterController? = null
        private var settingChangeListener: InstantListListener? = null

        fun getFilterController(): TraceFilterController? {
            return filterController
        }

        fun getSettingChangeListener(): InstantListListener? {
            return settingChangeListener
        }

        fun setFilterController(controller: TraceFilterController?) {
            filterController = controller
        }

        fun setSettingChangeListener(listener: InstantListListener?) {
            settingChangeListener = listener
        }

        /**
         * These extra keys must match whatever the fragment reads from its activity's intent.
         */
        fun start(cnt: Context, isYiDong: Boolean, isVip: Boolean, dataSize: Int, jump: String?) {
            val intent = Intent(cnt, TraceSettingActivity::class.java)
            intent.putExtra("isYiDong", isYiDong)
            intent.putExtra("isVip", isVip)
            intent.putExtra("dataSize", dataSize)
            intent.putExtra("jump", jump)
            cnt.startActivity(intent)
        }
    }
}

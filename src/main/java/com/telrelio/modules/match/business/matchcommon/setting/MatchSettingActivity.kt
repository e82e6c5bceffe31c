/*
 * Hosts a single MatchSettingFragment and hands it the "sportType" extra from the launching
 * intent. start builds that intent.
 */
package com.telrelio.modules.match.business.matchcommon.setting

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class MatchSettingActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        val fragment = MatchSettingFragment()
        // This is null when the activity was started without the extra. The null is passed on to
        // the fragment as is.
        val sportType = intent?.getStringExtra("sportType")
        fragment.setSportType(sportType)
        return fragment
    }

    /**
     * start is a member, not a companion function, so it needs an existing instance. A null
     * context starts nothing.
     */
    fun start(context: Context?, type: String) {
        val intent = Intent(context, MatchSettingActivity::class.java)
        intent.putExtra("sportType", type)
        context?.startActivity(intent)
    }
}

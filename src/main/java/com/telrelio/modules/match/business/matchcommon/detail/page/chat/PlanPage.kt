/*
 * Hosts a PlanFragment and copies the "matchId" and "count" string extras from the launching
 * intent into it before returning it.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat

import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class PlanPage: SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val fragment = PlanFragment()
        // A missing extra comes back as null; a null matchId leaves the fragment's screen unset,
        // and a null count shows 0 in the title.
        val matchId = this.intent.getStringExtra("matchId")
        val count = this.intent.getStringExtra("count")
        fragment.setMatchId(matchId)
        fragment.setCount(count)
        return fragment
    }

    companion object

}

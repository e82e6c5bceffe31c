/*
 * Activity registered on the basketball team details route. TeamHomeRouter intercepts navigation
 * first, and then the activity hosts a single BasketballTeamHomeFragment.
 */
package com.telrelio.modules.data.basketball.team

import androidx.fragment.app.Fragment
import app.teamhome.TeamHomeRouter
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

@RouterPage(interceptors = [TeamHomeRouter::class], path = ["/database/basketball/teamDetails"])
class BasketballTeamHomeActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return BasketballTeamHomeFragment()
    }
}

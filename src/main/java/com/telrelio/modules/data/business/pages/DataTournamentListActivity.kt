/*
 * Opens the tournament list screen at its router path, with BaseRouteHandler declared as
 * interceptor, and only hosts a new DataTournamentListFragment.
 */
package com.telrelio.modules.data.business.pages

import androidx.fragment.app.Fragment
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import route.BaseRouteHandler

@RouterPage(path = ["/data/material/tournamentList"], interceptors = [BaseRouteHandler::class])
class DataTournamentListActivity : SingleFragmentActivity(){

    override fun createFragment(): Fragment {
        return DataTournamentListFragment()
    }
}

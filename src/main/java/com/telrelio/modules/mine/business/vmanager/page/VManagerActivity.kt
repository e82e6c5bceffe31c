/*
 * Routes "/mine/manager_dv", through the listed interceptor, to a single-fragment activity that
 * supplies the management list fragment.
 */
package com.telrelio.modules.mine.business.vmanager.page

import androidx.fragment.app.Fragment
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import app.route.ManagerRouteHandler

@RouterPage(path = ["/mine/manager_dv"],
    interceptors = [ManagerRouteHandler::class]    )
class VManagerActivity:SingleFragmentActivity() {
    /**
     * Returns a new fragment instance on every call.
     */
    override fun createFragment(): Fragment {
        return VManagerFragment()
    }
}

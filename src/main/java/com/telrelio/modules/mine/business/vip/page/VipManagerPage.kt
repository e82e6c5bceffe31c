/*
 * Router page for the membership-management path: its interceptor runs on navigation, and the host
 * activity gets its single VipManagerFragment from createFragment.
 */
package com.telrelio.modules.mine.business.vip.page

import androidx.fragment.app.Fragment
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import vip.VipManagerRouteHandler

@RouterPage(path = ["/mine/manager_vip"], interceptors = [VipManagerRouteHandler::class])
class VipManagerPage : SingleFragmentActivity() {


    override fun createFragment(): Fragment {
        return VipManagerFragment()
    }
}

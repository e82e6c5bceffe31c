/*
 * Router page for the article VIP path: its interceptor runs on navigation, and the host activity
 * shows a new VipSubscribeFragment, which takes its pay ids, source and article id from the
 * intent.
 */
package com.telrelio.modules.mine.business.vip.page

import androidx.fragment.app.Fragment
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import vip.VipSubscribeRouteHandler

@RouterPage(path = ["/article/vip"], interceptors = [VipSubscribeRouteHandler::class])
class VipSubscribePage : SingleFragmentActivity() {

    override fun createFragment(): Fragment = VipSubscribeFragment()
}

/*
 * Routed page for "/mine/apply_dv", which first passes ApplyRouteHandler as interceptor and then
 * hosts a single VApplyFragment as its content.
 */
package com.telrelio.modules.mine.business.vmanager.page

import androidx.fragment.app.Fragment

import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

import app.route.ApplyRouteHandler

/**
 * 申请大V页面
 */
@RouterPage(
    path = ["/mine/apply_dv"],
    interceptors = [ApplyRouteHandler::class],
)
class VApplyActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = VApplyFragment()
}

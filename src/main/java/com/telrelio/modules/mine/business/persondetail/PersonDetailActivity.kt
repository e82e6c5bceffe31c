/*
 * Hosts the personal home page for the "/user/home" route by showing one PersonDetailFragment;
 * PersonDetailRouteInterceptor builds the Intent that launches it.
 */
package com.telrelio.modules.mine.business.persondetail

import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * PersonDetailActivity 是个人主页页面。
 *
 * 路由地址：/user/home
 */
@RouterPage(
    path = ["/user/home"],
    interceptors = [PersonDetailRouteInterceptor::class]
)
class PersonDetailActivity : SingleFragmentActivity() {

    override fun createFragment(): PersonDetailFragment {
        return PersonDetailFragment()
    }

}

/*
 * Hosts the about-us page as a single-fragment activity, reached through the router path shown,
 * with AboutPageRoute declared as its route interceptor.
 */
package com.telrelio.modules.mine.business.setting

import androidx.fragment.app.Fragment
import app.navigation.AboutPageRoute
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 关于我们页面
 */
@RouterPage(path = ["/common/help/about_us"],interceptors = [AboutPageRoute::class])
class AboutActivity : SingleFragmentActivity() {
    /**
     * Supplies the page content: a new AboutFragment is created on each call.
     */
    override fun createFragment(): Fragment {
        return AboutFragment()
    }

}

/*
 * Routable page for the detail path that hosts a VArticleDetailFragment. Navigation to it goes
 * through ArticleDetailRouteHandler as an interceptor.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article

import androidx.fragment.app.Fragment
import app.article3.ArticleDetailRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 大V方案详情页，承载VArticleDetailFragment；intent里的article_id、source、source_id交给页面。
 */
@RouterPage(
    path = ["/dv/article/detail"],
    interceptors = [ArticleDetailRouteHandler::class]
)
class VArticleDetailActivity : SingleFragmentActivity() {
    /**
     * Returns a new fragment instance on each call.
     */
    override fun createFragment(): Fragment = VArticleDetailFragment()
}

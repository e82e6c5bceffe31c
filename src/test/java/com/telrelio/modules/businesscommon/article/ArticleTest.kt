package com.telrelio.modules.businesscommon.article

import app.article3.ArticleNavigator
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.tabv.page.article.VArticleDetailActivity
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.mine.business.purchase.PurchaseArticleActivity
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Part G, articles: the detail pages as the program opens them from its start (jobs 70, 71, 74). */
@RunWith(RobolectricTestRunner::class)
class ArticleTest {

    private lateinit var start: AppStart

    private fun startApp() {
        start = AppStart(AppStart.data("start", "article"))
        start.launch()
        start.agreeToPrivacy()
        assertTrue(start.followStartedActivities() is MainTabActivity)
    }

    @After
    fun tearDown() {
        if (::start.isInitialized) start.stop()
        UserLoginManager.getInstance().logoutLocal()
    }

    /** Job 70: the route /dv/article/detail (feeds and push open it through ArticleNavigator) shows the V article. */
    @Test
    fun vArticleRouteShowsTheArticle() {
        startApp()
        ArticleNavigator.openArticleDetail(start.activity, "7")
        assertTrue(start.followStartedActivities() is VArticleDetailActivity)

        val detail = start.server.requests().single { it.path == "/dv/article/detail/view" }
        assertEquals("7", detail.params["article_id"])
        val screen = start.screen()
        assertTrue(screen.toString(), "周末英超稳胆推荐" in screen)
        assertTrue(screen.toString(), "老王看球" in screen)
    }

    /** Job 71: a logged-in user likes the V article from its bottom bar; the like reaches /user/article/thumb. */
    @Test
    fun likeFromTheArticleBottomBarIsSent() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "token-7"))
        startApp()
        ArticleNavigator.openArticleDetail(start.activity, "7")
        assertTrue(start.followStartedActivities() is VArticleDetailActivity)
        val list = start.activity.findViewById<RecyclerView>(R.id.vArticleDetailList)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        start.settle()

        start.tap(R.id.vArticleLikeFrame)
        val like = start.server.requests().single { it.path == "/user/article/thumb" }
        assertEquals("7", like.params["article_id"])
        assertEquals("2", like.params["type"])
    }

    /** Job 74: purchased articles (Mine's DV_ORDER) list the articles of the order list. */
    @Test
    fun purchasedArticlesListTheOrders() {
        startApp()
        PurchaseArticleActivity.launch(start.activity)
        assertTrue(start.followStartedActivities() is PurchaseArticleActivity)

        assertTrue(start.server.requests().any { it.path == "/dv/article/order/list" && it.params["page"] == "1" })
        val screen = start.screen()
        assertTrue(screen.toString(), "已购方案甲" in screen)
        assertTrue(screen.toString(), screen.none { "SmartRefreshLayout" in it })
    }
}

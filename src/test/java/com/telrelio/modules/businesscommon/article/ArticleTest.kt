package com.telrelio.modules.businesscommon.article

import app.article3.ArticleNavigator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity
import com.telrelio.modules.platform.share.view.BottomSharePop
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Part G, articles: the detail pages as the program opens them from its start (jobs 70-72, 74, 104, 113). */
@RunWith(RobolectricTestRunner::class)
class ArticleTest {

    private lateinit var start: AppStart

    private fun startApp() {
        start = AppStart(AppStart.data("start", "article"))
        start.launch()
        start.agreeToPrivacy()
        assertTrue(start.followStartedActivities() is MainTabActivity)
    }

    /** Opens the V article 7 as feeds and push do (ArticleNavigator), logged in as user 7, at the end of its list. */
    private fun openVArticle() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "token-7"))
        startApp()
        ArticleNavigator.openArticleDetail(start.activity, "7")
        assertTrue(start.followStartedActivities() is VArticleDetailActivity)
        val list = start.activity.findViewById<RecyclerView>(R.id.vArticleDetailList)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        start.settle()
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

    /** Job 71: a logged-in user likes and collects the V article from its bottom bar; they reach /user/article/thumb and /user/collect/article. */
    @Test
    fun likeFromTheArticleBottomBarIsSent() {
        openVArticle()
        start.tap(R.id.vArticleLikeFrame)
        val like = start.server.requests().single { it.path == "/user/article/thumb" }
        assertEquals("7", like.params["article_id"])
        assertEquals("2", like.params["type"])
        start.tap(R.id.vArticleCollectFrame)
        assertEquals("7", start.server.requests().single { it.path == "/user/collect/article" }.params["article_id"])
    }

    /** Job 72: 打赏 opens the reward dialog; a chosen price and its 打赏 button order the tip. */
    @Test
    fun tipFromTheRewardDialogIsOrdered() {
        openVArticle()
        start.tap(R.id.vArticleBottomRewardButton)
        val dialog = ShadowDialog.getLatestDialog()
        start.tap(dialog.findViewById<RecyclerView>(R.id.rewardRecycleView).getChildAt(1))
        start.tap(dialog.findViewById<View>(R.id.rewardButtonView))
        val order = start.server.requests().single { it.path == "/wallet/consume/reward-article" }
        assertEquals("7", order.params["article_id"])
        assertEquals("5", order.params["amount"])
    }

    /** Jobs 104 and 113: the V article's share button opens the share sheet, whose 举报 opens the report page. */
    @Test
    fun shareSheetReportOpensTheReportPage() {
        openVArticle()
        start.tap(R.id.vArticleTopShareBt)
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as BottomSharePop
        start.tap(pop.getRootView().findViewById<View>(R.id.shareIconReportFrame))
        assertTrue(start.followStartedActivities() is CommonReportActivity)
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
        start.tap(R.id.commonTopClose)
        assertTrue(start.activity.isFinishing)
    }
}

package app.link

import n4.PageRouteHandler
import n4.Router

/**
 * Registers the routes at start-up. Handlers are asked in this order: external_web=1 goes to the
 * system browser, tab=dv switches the main tab, a path that a @RouterPage page declares opens that
 * page (through its interceptors), and any other http/https link opens in the web view.
 */
object RouterInit {

    /** The pages that declare @RouterPage. */
    private val PAGES = arrayOf(
        "com.telrelio.modules.businesscommon.article.detail.ArticleDetailActivity",
        "com.telrelio.modules.mine.business.task.page.TaskCenterActivity",
        "com.telrelio.modules.mine.business.vip.page.VipSubscribePage",
        "com.telrelio.modules.mine.business.vip.page.VipManagerPage",
        "com.telrelio.modules.mine.business.setting.userinfo.MineSettingAccountActivity",
        "com.telrelio.modules.mine.business.setting.AboutActivity",
        "com.telrelio.modules.mine.business.wallet.page.WalletOrderListActivity",
        "com.telrelio.modules.mine.business.wallet.page.WalletActivity",
        "com.telrelio.modules.mine.business.vmanager.page.VManagerActivity",
        "com.telrelio.modules.mine.business.vmanager.page.VApplyActivity",
        "com.telrelio.modules.mine.business.persondetail.PersonDetailActivity",
        "com.telrelio.modules.data.business.pages.SearchMaterialPage",
        "com.telrelio.modules.data.business.pages.DataTournamentListActivity",
        "com.telrelio.modules.data.basketball.team.BasketballTeamHomeActivity",
        "com.telrelio.modules.home.business.circle.CircleDetailActivity",
        "com.telrelio.modules.match.business.soccer.detail.MatchSoccerDetailActivity",
        "com.telrelio.modules.match.business.basket.detail.MatchBasketDetailActivity",
        "com.telrelio.modules.home.business.maintab.tabv.page.article.VArticleDetailActivity",
    )

    fun init() {
        Router.init(
            listOf(
                ExternalWebHandler(),
                TabJumpHandler(),
                PageRouteHandler(PAGES),
                H5PageHandler(),
            )
        )
    }
}

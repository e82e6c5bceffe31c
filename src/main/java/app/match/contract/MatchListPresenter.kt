package app.match.contract

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 赛程页Presenter接口协议
 */
interface MatchListPresenter : BaseMvpContract.IMvpPresenter {

    /**加载比赛列表数据*/
    fun loadMatchList(sportId: String?, eventTime: String?, selectedTab: String?)
    /**下拉刷新*/
    fun refresh()
    /**上拉加载更多*/
    fun loadMore()
    /**选择顶部tab*/
    fun selectTab(sportId: String?, tabId: String?)

}

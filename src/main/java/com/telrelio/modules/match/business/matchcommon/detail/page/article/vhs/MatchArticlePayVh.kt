/*
 * Binds the filter bar of an article list: a three-tab pay switch and two selection layouts whose
 * labels and clicks come from the presenter. Selecting a tab stores its index on the presenter,
 * passes a pay-type code to payTypeSwitch and reports an analytics event. Because the index is
 * stored, the next bind restores the same tab through setCurrentTab.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import analytics.AnalyticsTracker
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.page_match_article_pay_vh_layout.view.*

class MatchArticlePayVh(val context: Context, parent: ViewGroup) : BaseVh<MatchArticlePayPresenter>(
    context, parent, R.layout.page_match_article_pay_vh_layout
) {

    override fun onBind(data: MatchArticlePayPresenter?, position: Int) {

        containerView?.let {
            it.detailPageArticleSwitch.setTabData(arrayOf("全部", "付费", "免费"))
            it.detailPageArticleSwitch.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(index: Int) {
                    data?.sortIndex = index
                    // The code does not follow tab order: tab 1 (付费) sends "2" and tab 2 (免费)
                    // sends "1", and any index above 1 also sends "1".
                    val payType=when(index){
                        0->{/*全部*/"0"}
                        1->{/*付费*/"2"}
                        else ->{/*免费*/"1"}
                    }
                    data?.payTypeSwitch?.invoke(payType)
                    val params=HashMap<String,String>()
                    params["tab"]=when(index){
                        0->"全部"
                        1->"付费"
                        else->"免费"
                    }
                    // sport_id is filled from defaultPayType, and falls back to "1" when that is
                    // null.
                    params["sport_id"]="${data?.defaultPayType?:"1"}"
                    AnalyticsTracker.StatsReporterInstance.onEvent("vzhan_match_detail_article_pay_switch",params)
                }

                override fun onTabReselect(index: Int) {
                }
            })

            // This throws if data or sortIndex is null. Past this line the compiler treats data as
            // non-null, which is why the later lines need no safe calls.
            it.detailPageArticleSwitch.setCurrentTab(data?.sortIndex!!)

            it.articleSortLayout.setIntervalClickListener {
                data.sortClick?.invoke()
            }

            it.articleComplexLayout.setIntervalClickListener {
                data.complexClick?.invoke()
            }

            // A null selection leaves the label with null text.
            it.articleSortText.text=data.firstSelection?.name

            it.articleComplexText.text=data.secondSelection?.name
        }
    }
}

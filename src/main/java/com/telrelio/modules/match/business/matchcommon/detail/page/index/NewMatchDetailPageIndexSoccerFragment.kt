/*
 * Index tab fragment that builds a NewMatchDetailPageIndexSoccerPresenter, with the sport id
 * falling back to "1". On each segment switch it maps the position to an IndexType and fills the
 * shared europeAdapter from the inherited cached list. When that list is null or empty, it has the
 * presenter show the empty state instead. It then stores the type in indexType and in the
 * presenter, and logs an analytics event. showSubCallBack tells the host whether to show the score
 * panel and with what data. scoreData2 keeps the last non-null score data so it can be replayed.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import com.flyco.tablayout.SegmentTabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.MatchScoreData
import com.telrelio.modules.match.business.matchcommon.detail.page.index.mvp.NewMatchDetailPageIndexSoccerPresenter

/**
 * 足球指数Fragment
 */
class NewMatchDetailPageIndexSoccerFragment(private val showSubCallBack: ((Boolean,MatchScoreData?) -> Unit)? = null) :
    MatchDetailPageIndexCommonFragment() {

    /**
     * Set only by setScoreData with non-null data, and never cleared by a later null. It is
     * replayed when index 2 is picked with isBall false, and may still be null then.
     */
    private var scoreData2:MatchScoreData? = null

    override fun createPresenter(
        panId: String?,
        matchId: String?,
        historyId: String?,
        homeTeamId: String?,
        leagueId: String?,
        seasonId: String?,
        ballVisible:Boolean?
    ): NewMatchDetailPageIndexSoccerPresenter {
       // Uses the same "1" fallback for a null sportId as the presenter argument below, so the
       // parameter and the presenter agree.
       putParam("sport_id",sportId ?: "1")
       return NewMatchDetailPageIndexSoccerPresenter(
            matchId,
            panId ?: "",
            sportId ?: "1",
            historyId,
            homeTeamId,
            leagueId,
            seasonId,
           ballVisible,
            this,
            this,this
        )
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        // Both observers take this fragment as lifecycle owner, so LiveEventBus stops delivering
        // to them once it is destroyed.
        LiveEventBus.get<Any>("index_edit_save_success")
            .observe(this) { o: Any? -> onIndexEditSaveSuccess(o) }

        LiveEventBus.get("web_need_refresh", Int::class.java)
            .observe(this) { integer: Int? -> onWebNeedRefresh(integer) }
    }

    /**
     * 编辑设置赔率成功时，重新加载数据
     */
    private fun onIndexEditSaveSuccess(o: Any?) {
        // The reload goes through presenter.showEmpty with the current indexType. It does nothing
        // while presenter is null.
        presenter?.showEmpty(indexType)
    }

    /**
     * 收到网页刷新通知
     */
    private fun onWebNeedRefresh(integer: Int?) {
        // The Int payload is ignored, so any value, null included, triggers onComplete.
        onComplete()
    }

    override fun getEventId(): String? {
        // With tab "x" the id is page_match_detail_x. A null tab model or tab gives
        // page_match_detail_null.
        return "page_match_detail_${getTabModel()?.tab}"
    }

    override fun getEventName(): String? {
        return "比赛详情页_${getTabModel()?.tabName}"
    }

    /**
     * Every branch follows the same steps: it notifies showSubCallBack, shows cached data or the
     * empty state, sets the analytics tab label, and picks a type. That type is stored and sent to
     * the presenter after the when.
     */
    override fun updateIndexType(index: Int,isEurope:Boolean, isBall:Boolean) {
        var type: IndexType
        val dat = HashMap<String, String>()
        when (index) {
            0 -> {
                //欧赔、凯利
                showSubCallBack?.invoke(false,null)
                // Position 0 holds both the europe and the Kelly list, and isEurope picks between
                // them.
                if (isEurope) {
                    if (europeData.isNullOrEmpty()) {
                        presenter?.showEmpty(IndexType.INDEX_TYPE_EUROPE)
                    } else {
                        europeAdapter.setDataList(europeData)
                    }
                } else {
                    if (kaiLiData.isNullOrEmpty()) {
                        presenter?.showEmpty(IndexType.INDEX_TYPE_KAI_LI)
                    } else {
                        europeAdapter.setDataList(kaiLiData)
                    }
                }
                // For sport "1" the label comes from a ConfigDecryptor key field, or "" when the
                // field is missing. Other sports use a fixed literal.
                if (sportId == "1") {
                    dat["tab"] = if (isEurope) ConfigDecryptor.instance.getSecretKey()?.index_europe?:"" else ConfigDecryptor.instance.getSecretKey()?.kaili?:""
                }else{
                    dat["tab"] = "胜负"
                }

                type = if (isEurope) IndexType.INDEX_TYPE_EUROPE else IndexType.INDEX_TYPE_KAI_LI
            }

            1 -> {//亚盘
                showSubCallBack?.invoke(false,null)
                if (asiaData.isNullOrEmpty()) {
                    presenter?.showEmpty(IndexType.INDEX_TYPE_ASIA)
                } else {
                    europeAdapter.setDataList(asiaData)
                }
                if (sportId == "1") {
                    dat["tab"] = ConfigDecryptor.instance.getSecretKey()?.index_asia?:""
                }else{
                    dat["tab"] = ConfigDecryptor.instance.getSecretKey()?.let_score?:""
                }
                type = IndexType.INDEX_TYPE_ASIA
            }

            2 -> { // 大小球和比分
                // Only this position can show the score panel. With isBall false, the host gets
                // true plus scoreData2.
                if(isBall){
                    showSubCallBack?.invoke(false,null)
                    if (ballData.isNullOrEmpty()) {
                        presenter?.showEmpty(IndexType.INDEX_TYPE_BALL)
                    } else {
                        europeAdapter.setDataList(ballData)
                    }
                } else {
                    showSubCallBack?.invoke(true,scoreData2)
                    if (scoreData.isNullOrEmpty()) {
                        presenter?.showEmpty(IndexType.INDEX_TYPE_SCORE)
                    } else {
                        europeAdapter.setDataList(scoreData)
                    }
                }
                // Non-"1" sports always log total_score, yet type still follows isBall.
                if (sportId == "1") {
                    if (isBall){
                        dat["tab"] = ConfigDecryptor.instance.getSecretKey()?.dx?:""
                    } else {
                        dat["tab"] = "比分"
                    }
                }else{
                    dat["tab"] = ConfigDecryptor.instance.getSecretKey()?.total_score?:""
                }
                type = if (isBall) IndexType.INDEX_TYPE_BALL else IndexType.INDEX_TYPE_SCORE

            }

            3 -> {
                showSubCallBack?.invoke(false,null)
                // index is always 3 here. If the sub tab list is shorter, getOrNull yields a null
                // tab instead of throwing.
                val tab = getTabModel()?.sub_tab?.list?.getOrNull(index)?.tab

                //该位置的标签与同赔标签一致时显示同赔数据，否则显示凯利数据
                if(tab == getSameTab()){
                    if (getDefaultData().isNullOrEmpty()) {
                        presenter?.showEmpty(IndexType.INDEX_TYPE_REFERENCE)
                    } else {
                        europeAdapter.setDataList(getDefaultData())
                    }
                    dat["tab"] = ConfigDecryptor.instance.getSecretKey()?.index_same?:""

                    type = IndexType.INDEX_TYPE_REFERENCE
                } else {
                    if (kaiLiData.isNullOrEmpty()) {
                        presenter?.showEmpty(IndexType.INDEX_TYPE_KAI_LI)
                    } else {
                        europeAdapter.setDataList(kaiLiData)
                    }
                    dat["tab"] = ConfigDecryptor.instance.getSecretKey()?.kaili?:""
                    type = IndexType.INDEX_TYPE_KAI_LI
                }
            }

            else -> {//其它
                showSubCallBack?.invoke(false,null)
                if (getDefaultData().isNullOrEmpty()) {
                    presenter?.showEmpty(IndexType.INDEX_TYPE_REFERENCE)
                } else {
                    europeAdapter.setDataList(getDefaultData())
                }
                dat["tab"] = ConfigDecryptor.instance.getSecretKey()?.index_same?:""
                type = IndexType.INDEX_TYPE_REFERENCE
            }
        }

        // Storing the type here lets onIndexEditSaveSuccess later ask showEmpty for the tab
        // currently selected.
        indexType = type
        presenter?.setIndexType(indexType)

        dat["sport_id"] = sportId ?: "1"
        AnalyticsTracker.instance.onEvent("vzhan_match_detail_index_switch", dat)
    }

    /**
     * Non-null data is cached and opens the panel. Null closes it but keeps the previous
     * scoreData2.
     */
    override fun setScoreData(data: MatchScoreData?) {
        if(data != null){
            this.scoreData2 = data
            showSubCallBack?.invoke(true,scoreData2)
        } else {
            showSubCallBack?.invoke(false,null)
        }
    }

    /**
     * Labels are set here in an order that lines up with the positions updateIndexType handles.
     * The method also logs one switch event for the initial tab.
     */
    override fun initTabLayout(tabLayout: SegmentTabLayout?) {
        val dat = HashMap<String, String>()
        if (sportId == "1") {
            val list = ArrayList<String>()
            getTabModel()?.sub_tab?.let {
                // A null sub_tab or list leaves the array empty, so no tabs are set.
                it.list?.forEach { item: CommonTabModel ->
                    list.add("${item.tabName}")
                }
            }
            tabLayout?.setTabData(list.toTypedArray())
            dat["tab"] = ConfigDecryptor.instance.getSecretKey()?.index_europe?:""
        }else{
            // These five labels match positions 0 to 4 in updateIndexType for non-"1" sports.
            // Missing key fields become null entries.
            tabLayout?.setTabData(
                arrayOf( "胜负", ConfigDecryptor.instance.getSecretKey()?.let_score,ConfigDecryptor.instance.getSecretKey()?.total_score,ConfigDecryptor.instance.getSecretKey()?.kaili,ConfigDecryptor.instance.getSecretKey()?.index_same),
            )
            dat["tab"] = "胜负"
        }
        dat["sport_id"] = sportId ?: "1"
        AnalyticsTracker.instance.onEvent("vzhan_match_detail_index_switch", dat)
    }
}

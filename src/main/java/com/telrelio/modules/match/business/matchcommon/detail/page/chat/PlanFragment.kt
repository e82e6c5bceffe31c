/*
 * Lists the plans for one match. The host must call setMatchId and setCount before the view is
 * created, because initAfterCreate reads both values and returns early when matchId is null. Setup
 * reads the cached user extra info, configures the list and calls loadPlanList to fetch the
 * match's models. toPlanItem turns only HomeArticleLiaoModel payloads into RecArticlePresenter
 * rows carrying that info and drops all others. showPlanList shows one empty-state row for an
 * error, a null response or a response with no article entries.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.HttpCallback
import app.chat2.SchemeInfoRequest
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager
import java.util.Collections

class PlanFragment : BaseFragment() {

    /**
     * loadPlanList asserts this is non-null, so it must be set before any call to that method.
     */
    private var matchId:String? = null

    /**
     * Shown in the title as given; null shows 0, so "5" gives 方案(5) and null gives 方案(0).
     */
    private var count:String? = null

    private val adapter = CommonRenderAdapter()

    /**
     * Read once in initAfterCreate and passed to every presenter; it is null when nothing is
     * cached under the key.
     */
    private var userInfo: UserExtraInfoResp? = null

    override fun getLayoutId(): Int = R.layout.fragment_plan_page_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // Without an id the method returns before the close button, title and list are set up, and
        // no request is sent.
        if (this.matchId == null) return
        initImmersionBar()
        val closeBtn = requireView().findViewById<View>(R.id.commonTopClose)
        closeBtn.setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "方案(${count?:0})"

        //我的用户信息
        userInfo= MainSpManager.getInstance().getSp().getObjectFromJson(
            "key_user_extra_info",
            UserExtraInfoResp::class.java,
        )

        val rv= requireView().findViewById<RecyclerView>(R.id.chatContentRecycle)
        rv.adapter=adapter
        rv.layoutManager= LinearLayoutManager(rv.context)
        rv.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(0.5f),
                false,
                ContextCompat.getColor(rv.context, R.color.c_EEEEEE)
            )
        )

        loadPlanList()
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.plan_title))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * A null result tells loadPlanList to skip the entry.
     */
    fun toPlanItem(source: HomeRecommendListModel): RecArticlePresenter? {
        val model = source.data
        if (model is HomeArticleLiaoModel) {
            return RecArticlePresenter(
                model,
                extraInfo = userInfo
            )
        }
        return null
    }


    fun loadPlanList() {
        RequestManager.getInstance().request(
            SchemeInfoRequest(this.matchId!!),
            object : HttpCallback<List<HomeRecommendListModel>?>() {
                override fun onSuccess(
                    response: List<HomeRecommendListModel>?
                ) {
                    // Only converted entries are kept; for example, three entries of which one is
                    // an article give one row, and zero articles give the empty state.
                    val models: ArrayList<Any> = ArrayList()
                    if (response!=null){
                        for(res in response){
                            val roomModel = toPlanItem(res)
                            if (roomModel == null) {
                                continue
                            }
                            models.add(roomModel)
                        }
                    }
                    showPlanList(models)
                    return
                }

                override fun onError(
                    exception: Exception?,
                    businessRequestException: BusinessRequestException?
                ) {
                    // Errors pass null, which showPlanList handles the same way as an empty
                    // result.
                    showPlanList(null)
                    return
                }
            }
        )

    }

    fun showPlanList(list:List<Any?>?){
        // Each call replaces every row currently in the adapter.
        if(list==null||list.isEmpty()){
            adapter.setDataList(Collections.singletonList(EmptyStates.basketEmpty()))
        }else{
            adapter.setDataList(list)
        }
    }

    /**
     * Only stores the value; it does not reload, so a call after initAfterCreate affects only
     * later loadPlanList calls.
     */
    fun setMatchId(matchId:String?){
        this.matchId=matchId
    }

    /**
     * Read only when initAfterCreate builds the title, so a later call does not change the title.
     */
    fun setCount(count:String?){
        this.count=count
    }



}

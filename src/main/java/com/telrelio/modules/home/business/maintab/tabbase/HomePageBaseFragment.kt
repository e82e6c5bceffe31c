/*
 * Base for home tab fragments. It applies the default RecyclerView setup after creation and gives
 * empty reward view callbacks for subclasses to override. It also builds the analytics event id
 * and name from a CommonTabModel supplied through setTabModel.
 */
package com.telrelio.modules.home.business.maintab.tabbase

import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import app.article.contract.RewardViewContract

import com.telrelio.core.view.rv.setDefault
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.main.service.model.CommonTabModel

abstract class HomePageBaseFragment: BaseEventChildPageFragment(),RewardViewContract {

    /**
     * Subclasses must call super here. The list returned by getRecyclerView must already exist at
     * this point, or setDefault is skipped.
     */
    @CallSuper
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        getRecyclerView()?.apply { setDefault(this) }
    }

    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    @Suppress("PropertyName")
    protected var cacheDurationMillis=5L*60*1000
        private set

    abstract fun getRecyclerView():RecyclerView?

    private var tabModel: CommonTabModel? = null

    override fun showRewardList(list: List<Any>?) {

    }

    override fun showMoreRewards(list: List<Any>?) {

    }

    override fun showLoadingState(loading: Boolean, showCenterLoading: Boolean) {

    }

    override fun showEmptyState(empty: Boolean, showEmptyView: Boolean) {

    }

    /**
     * If setTabModel has not been called, the null tab is formatted into the string, giving
     * page_home_tab_null; getEventName behaves the same way.
     */
    override fun getEventId(): String? {
        return "page_home_tab_${tabModel?.tab}"
    }

    override fun getEventName(): String? {
        return "首页_${tabModel?.tabName}"
    }


    fun setTabModel(tab:CommonTabModel){
        tabModel=tab
    }

}

/*
 * Base class for basketball list page fragments. setMatchBasketType stores the ball type that
 * subclasses read, together with an ObjectFilter that isCallbackAllowed asks whether this page may
 * act on callbacks.
 */
package com.telrelio.modules.match.business.basket.list.pages.base

import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import app.filter.FilterViewCallback
import app.ui.ObjectFilter
import app.ui.PageStateListener

abstract class ABasketListBasketPageFragment : BaseEventChildPageFragment(), PageStateListener, FilterViewCallback {
    private var pageCallback: ObjectFilter? = null

    protected var matchBasketType: String = "basketball"
        private set

    fun setMatchBasketType(matchBasketType: String, pageCallback: ObjectFilter?) {
        this.matchBasketType = matchBasketType
        this.pageCallback = pageCallback
    }

    /**
     * Stays false until setMatchBasketType has supplied a non-null filter, and stays false
     * whenever the filter rejects this fragment.
     */
    protected fun isCallbackAllowed(): Boolean  = pageCallback?.accept(this) ?: false

    override fun onFilterSelected2(model: MatchFilterListModel?) {
    }
}

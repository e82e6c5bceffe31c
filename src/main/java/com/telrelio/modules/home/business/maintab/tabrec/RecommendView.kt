/*
 * View contract receiving the built recommend feed items with optional activity info; the
 * presenter passes an empty list on failure.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.home.business.maintab.tabrec.request.RecActivityResp

interface RecommendView : BaseMvpContract.IMvpView {

    fun showFeed(items: List<Any>, activity: RecActivityResp?)
}

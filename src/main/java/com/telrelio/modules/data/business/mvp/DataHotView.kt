/*
 * View contract for the hot-data screen. It receives banners, two untyped lists and a key, and
 * separately a tournament list; any of these may be null.
 */
package com.telrelio.modules.data.business.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.business.model.DataHotBannerResponse

interface DataHotView : BaseMvpContract.IMvpView {

    fun showHotData(
        bannerList: List<DataHotBannerResponse>?,
        r1List: List<Any>?,
        r2List: List<Any>?,
        unionKey: String?
    )

    fun showTournaments(items: List<Any>?)
}

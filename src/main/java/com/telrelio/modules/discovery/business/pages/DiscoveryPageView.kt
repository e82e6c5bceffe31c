/*
 * MVP view contract for the discovery page. The presenter delivers the main and extra item lists
 * together with activity and expert wall data in one call, and can also update the expert wall on
 * its own.
 */
package com.telrelio.modules.discovery.business.pages

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.discovery.business.model.DiscoveryActivityInfo
import com.telrelio.modules.discovery.business.model.ModuleExpertWallModel
import com.telrelio.modules.discovery.business.model.ModuleExpertWallResp

interface DiscoveryPageView : BaseMvpContract.IMvpView {
    /**
     * 展示主要发现内容列表
     */
    fun showDiscoveryContent(
        mainItems: List<Any>,
        moreItems: List<Any>,
        activityInfo: DiscoveryActivityInfo?,
        expertWallResp: ModuleExpertWallResp?
    )

    fun showExpertWall(modules: List<ModuleExpertWallModel>?)
}

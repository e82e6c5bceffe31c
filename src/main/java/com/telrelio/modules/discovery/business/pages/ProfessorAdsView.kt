/*
 * View contract that extends the reward contract with a single call delivering ads and professor
 * data, either of which can be null.
 */
package com.telrelio.modules.discovery.business.pages

import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorResp
import app.article.contract.RewardViewContract

interface ProfessorAdsView : RewardViewContract {
    /**
     * 初始化教授和广告数据
     */
    fun showProfessorAndAds(ads: MutableList<CommonAdsResp>?, professor: DiscoveryProfessorResp?)
}

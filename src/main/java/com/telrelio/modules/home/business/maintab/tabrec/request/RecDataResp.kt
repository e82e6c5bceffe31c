/*
 * Holds every section of the recommend tab response: top, normal and article lists, predictions,
 * banners, an activity entry, an expert wall, columns and a reported match. Every property and
 * every list element is nullable and defaults to null, so a missing section stays null and callers
 * must check each section before use. @Keep stops shrinking from renaming these properties.
 */
package com.telrelio.modules.home.business.maintab.tabrec.request

import androidx.annotation.Keep
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.telrelio.modules.home.business.maintab.banner.CommonBannerStyleModel
import com.telrelio.modules.home.business.maintab.model.HomeColumnBean
import com.telrelio.modules.home.business.maintab.model.HomeHotMatchResponse
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import com.telrelio.modules.home.business.maintab.model.HomeTabsResponse
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel

@Keep
class RecDataResp {
    val top_list: MutableList<HomeRecommendListModel?>? = null
    val predict_list: HomeTabsResponse? = null
    val normal_list: MutableList<HomeRecommendListModel?>? = null
    val recommend_banner: MutableList<CommonBannerStyleModel?>? = null
    val activity_info: RecActivityResp? = null
    val dv_expert_wall: MutableList<DiscoveryProfessorWallModel?>? = null
    val column_list: MutableList<HomeColumnBean?>? = null
    val dv_article_list: MutableList<VHomeListModel?>? = null
    val report_match: HomeHotMatchResponse? = null
}

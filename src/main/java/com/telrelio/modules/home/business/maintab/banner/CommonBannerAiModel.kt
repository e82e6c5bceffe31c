package com.telrelio.modules.home.business.maintab.banner

import androidx.annotation.Keep
import com.stx.xhb.androidx.entity.SimpleBannerInfo
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * 推荐页顶部banner里的一张AI预测比赛图：背景图和比赛（赛事、开赛时间、主客队）
 */
@Keep
class CommonBannerAiModel : SimpleBannerInfo() {
    @SerializedName("img_url")
    var imgUrl: CommonImageModel? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("match")
    var match: BannerAiMatch? = null

    override fun getXBannerUrl(): Any = imgUrl?.bimgUrl ?: ""
}

/**
 * banner上的比赛，startTime单位毫秒
 */
@Keep
class BannerAiMatch {
    @SerializedName("tournament")
    var tournament: BannerAiTournament? = null

    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("home_info")
    var homeInfo: BannerAiTeam? = null

    @SerializedName("away_info")
    var awayInfo: BannerAiTeam? = null
}

/**
 * 赛事名称，reverse为1时主客队左右对调显示
 */
@Keep
class BannerAiTournament {
    @SerializedName("tournament_name")
    var tournamentName: String? = null

    @SerializedName("reverse")
    var reverse: Int? = null

    fun needReverse(): Boolean = reverse == 1
}

/**
 * 球队名称和队徽
 */
@Keep
class BannerAiTeam {
    @SerializedName("team_name")
    var teamName: String? = null

    @SerializedName("logo")
    var logo: CommonImageModel? = null
}

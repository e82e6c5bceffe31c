package com.telrelio.modules.match.business.matchcommon.search.model

import androidx.annotation.Keep

/**
 * 搜索页推荐的热门比赛
 */
@Keep
class SearchHotMatchModel : MatchSearchTeamBean()

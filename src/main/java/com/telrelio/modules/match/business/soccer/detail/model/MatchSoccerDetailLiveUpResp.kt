package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

/**
 * 完场信息
 */
@Keep
class MatchSoccerDetailLiveUpResp {
}

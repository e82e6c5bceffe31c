package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

/**
 * 比赛天气
 */
@Keep
class MatchSoccerDetailWeatherResp {
}

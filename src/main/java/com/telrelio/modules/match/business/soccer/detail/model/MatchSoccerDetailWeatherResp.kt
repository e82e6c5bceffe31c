/*
 * Gson model for match weather; weather_desc has no @SerializedName, so Gson matches that JSON key
 * by the field name itself.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 比赛天气
 */
@Keep
class MatchSoccerDetailWeatherResp {

    @SerializedName("weather_info")
    var weatherInfo: WeatherInfoResp? = null

    var weather_desc: WeatherDescModel? = null
}

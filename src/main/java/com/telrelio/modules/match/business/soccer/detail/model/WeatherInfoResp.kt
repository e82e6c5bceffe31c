/*
 * Holds four weather strings that Gson reads from named keys; each is a mutable var and stays null
 * when its key is absent.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class WeatherInfoResp {

    @SerializedName("weather")
    var weather: String? = null

    @SerializedName("wind_speed")
    var windSpeed: String? = null

    @SerializedName("temperature")
    var temperature: String? = null

    @SerializedName("pressure")
    var pressure: String? = null
}

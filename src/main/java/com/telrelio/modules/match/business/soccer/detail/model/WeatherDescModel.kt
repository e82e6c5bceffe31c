/*
 * Maps weather readings stored under numeric JSON keys onto named String fields. Wind speed, air
 * pressure and humidity each arrive as a value and a separate unit, which callers must pair.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class WeatherDescModel {
    @SerializedName("21")
    var weather_info: String? = null


    @SerializedName("24")
    var wind_speed_unit: String? = null

    @SerializedName("23")
    var wind_speed_value: String? = null

    @SerializedName("26")
    var air_pressure_unit: String? = null

    @SerializedName("25")
    var air_pressure_value: String? = null

    @SerializedName("9")
    var temperature: String? = null

    @SerializedName("27")
    var humidity_value: String? = null

    @SerializedName("28")
    var humidity_value_unit: String? = null
}

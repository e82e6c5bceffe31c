/*
 * Gson model of one ball circle entry with its id and name.
 */
package com.telrelio.modules.businesscommon.article.publish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * @desc 球圈列表
 *
 */
@Keep
class CircleListItemModel {
    //球圈ID
    @SerializedName("ball_circle_id")
    var circleId: String? = null

    //名称
    @SerializedName("name")
    var name: String? = null

    companion object {
        fun listType(): Type {
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson can
            // parse a JSON array of these.
            return object : TypeToken<List<CircleListItemModel>>() {}.type
        }
    }
}

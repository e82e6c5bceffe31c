/*
 * Gson model of a ball circle with its description, image, name, and view and post counts, which
 * genCounts joins into one display line.
 */
package com.telrelio.modules.businesscommon.circle.model

import androidx.annotation.Keep
import app.util.StringHelper
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
open class CircleInfoModel {
    /**
     * 简介
     */
    @SerializedName("feature_des")
    var featureDes: String? = null

    /**
     * alternate lets Gson fill id from either JSON key; image likewise accepts img_url.
     */
    @SerializedName(value = "id", alternate = ["ball_circle_id"])
    var id: String? = null

    /**
     * 图片
     */
    @SerializedName(value = "image", alternate = ["img_url"])
    var image: CommonImageModel? = null

    @SerializedName("name") var name: String? = null

    /**
     * 浏览
     */
    @SerializedName("user_num")
    var userNum: String? = null

    /**
     * 帖子
     */
    @SerializedName("topic_num")
    var topicNum: String? = null

    var parsedCountStr: String? = null

    /**
     * Parses both count strings and formats each with NumberFormatUtils, skipping any part whose
     * formatted value is null. With both parts present the text reads "<users>浏览  <topics>帖子";
     * with both skipped it is an empty string, never null.
     */
    fun genCounts(): CharSequence? {
        val builder = StringBuilder()
        val user = StringHelper.parseInt(userNum)
        val pn = NumberFormatUtils.formatCount(user)
        if (pn != null) {
            builder.append(pn)
            builder.append("浏览")
            builder.append("  ")
        }
        val topic = StringHelper.parseInt(topicNum)
        val tn = NumberFormatUtils.formatCount(topic)
        if (tn != null) {
            builder.append(tn)
            builder.append("帖子")
        }
        return builder.toString()
    }
}

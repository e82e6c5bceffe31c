/*
 * Serializable Gson model of one video. videoUrl and coverUrl also accept the short keys url and
 * cover. duration, width and height stay null when they are absent.
 */
package com.telrelio.modules.home.business.video.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 一条视频：播放地址、封面、时长、宽高，以及它所在的文章
 */
@Keep
class CommonVideoModel : Serializable {
    @SerializedName(value = "video_url", alternate = ["url"])
    var videoUrl: String? = null

    @SerializedName(value = "cover_url", alternate = ["cover"])
    var coverUrl: String? = null

    /**
     * 时长，秒
     */
    @SerializedName("duration")
    var duration: Long? = null

    @SerializedName("width")
    var width: Int? = null

    @SerializedName("height")
    var height: Int? = null

    @SerializedName("article_url")
    var articleUrl: String? = null
}

/*
 * Gson model for share data sent from H5: the share button types to show, the BaseShareResponse
 * payload read from shareJson, and optional report data.
 */
package com.telrelio.modules.platform.share.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.platform.share.model.BaseShareResponse

/**
 * H5通用分享数据
 */
@Keep
class CommonWebShareModel {

    /** 分享按钮visible类型列表(TYPE_WECHAT/TYPE_WECHAT_COMMENTS/TYPE_WEIBO/TYPE_REPORT/TYPE_COPY_LINK/TYPE_SAVE_PIC/TYPE_TO_PREVIEW) */
    @SerializedName("shareTypeArray")
    var typeList: List<Int> ?= null

    /** Json object from H5 */
    @SerializedName("shareJson")
    var shareParams: BaseShareResponse ?= null

    /**
     * Stays null when the JSON carries no report key.
     */
    @SerializedName("report")
    var reportModel: CommonShareReportModel ?= null

    /**
     * Codes expected in shareTypeArray; there is no code 0, and TYPE_TO_PREVIEW (6) sits below
     * TYPE_SAVE_PIC (7).
     */
    companion object {
        /** 微信 */
        const val TYPE_WECHAT = 1
        /** 微信朋友圈 */
        const val TYPE_WECHAT_COMMENTS = 2
        /** 微博 */
        const val TYPE_WEIBO = 3
        /** 举报按钮 */
        const val TYPE_REPORT = 4
        /** 复制链接 */
        const val TYPE_COPY_LINK = 5
        /** 保存图片 */
        const val TYPE_SAVE_PIC = 7
        /** 预览分享 */
        const val TYPE_TO_PREVIEW = 6
    }

}

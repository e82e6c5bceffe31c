/*
 * Gson-mapped description of one app release: version, download link, text, display window,
 * frequency, positions and file signature. The forced-update and show-tip flags are private Ints,
 * exposed only through the two boolean methods.
 */
package com.telrelio.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AppVersionInfo {

    //版本号
    @SerializedName("version_code")
    var versionCode: Int? = null

    //版本名称
    @SerializedName("version_name")
    var versionName: String? = null

    // 是否强制升级
    @SerializedName("is_mandatory")
    private var forceUpdate: Int? = null

    //更新到的APP的下载地址
    @SerializedName("url")
    var appUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    //展示时间范围   开始时间
    @SerializedName("start_time")
    var startTime: String? = null

    //展示时间范围   结束时间
    @SerializedName("end_time")
    var end_time: String? = null

    //展示频次
    @SerializedName("freq")
    var freq: String? = null

    //展示时间频次次数
    @SerializedName("freq_num")
    var freqNum: String? = null

    //展示位置
    @SerializedName("position")
    var position: List<String>? = null
        private set

    //是否展示 1是
    @SerializedName("show_win")
    private var showWin: Int? = null

    @SerializedName("file_sign")
    var fileSign: String? = null
        private set

    @SerializedName("created_at")
    var createdAt: Long? = null

    fun forceUpdate(): Boolean {
        // Only the value 1 counts, so null or any other number means no forced update; needShowTip
        // applies the same rule.
        return forceUpdate == 1
    }

    fun needShowTip(): Boolean {
        return showWin == 1
    }
}

/*
 * Gson-mapped version check result that pairs the newest release's info with the info tied to the
 * running version; either may be null.
 */
package com.telrelio.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class StartAppVersionResp {

    //最新版本的信息
    @SerializedName("newest_info")
    var newestInfo: AppVersionInfo? = null

    //当前版本关联的信息
    @SerializedName("info")
    var nowInfo: AppVersionInfo? = null
}

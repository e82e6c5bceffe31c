/*
 * Boolean callback that, only when passed true, reads uri from its JSON string and asks the helper
 * to download it.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import org.json.JSONObject

/**
 * Des: 解析uri后下载图片
 */
class StartDownloadImageCallback(
    private val data: String,
    private val helper: CommonH5InteractHelper
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) {
            return
        }
        // 解析
        var uri: String? = null
        // Malformed JSON is swallowed and uri stays null, while a missing key gives an empty
        // string from optString. Either value is still passed on, and nothing runs if the helper
        // has no activity.
        try {
            uri = JSONObject(data).optString("uri")
        } catch (e: Exception) {
        }
        helper.activity?.let { act ->
            helper.startDownloadImage(act, uri)
        }
    }
}

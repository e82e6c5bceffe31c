/*
 * Turns a response into a string payload. When the Yx-Encrypt header is "1", the body is replaced
 * by c0 applied to its data field. The body is passed to j_2.g unless U() contains one of four
 * match paths. It must then be a JSON object whose code is 0, or a BusinessRequestException is
 * thrown.
 */
package app.net

import android.text.TextUtils
import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.Headers
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.c_2
import com.yanzhenjie.nohttp.rest.g_2
import com.yanzhenjie.nohttp.rest.j_2
import org.json.JSONObject

class StringApiRequest(url: String, requestMethod: RequestMethod) : c_2<String>(url, requestMethod) {

    override fun h0(headers: Headers?, body: ByteArray?): g_2<String>? {
        val multiValueMap = headers?.E()
        val responseCode = headers?.z()
        var result = j_2.j0(headers, body)

        val value = multiValueMap?.get("Yx-Encrypt")
        val encryptValue = value?.getOrNull(0)

        // 加密响应：解密 data 字段
        if (encryptValue == "1") {
            result = c0(JSONObject(result).optString("data"))
        }

        if (!U().contains("/new-match/football/live")
            && !U().contains("/new-match/basketball/live")
           && !U().contains("/new-match/basketball-odds/list")
            && !U().contains("/new-match/football-odds/list")){
            com.yanzhenjie.nohttp.j_2.g(result, U())
        }

        var code: Int? = null
        var msg: String? = null
        var data: String? = null
        // Outside 200..399, or with an empty body, code stays null and the request fails. A
        // non-Int code such as a quoted "0" also gives null. data keeps the raw JSON text of the
        // data value.
        if (responseCode != null && responseCode in 200..399) {
            if (!TextUtils.isEmpty(result)) {
                val response = JSONObject(result)
                code = if (response.has("code")) response["code"] as? Int else null
                msg = if (response.has("msg")) response["msg"] as? String else null
                data = if (response.has("data")) response["data"]?.toString() else null
            }
        }

        // 业务错误
        if (code == null || code != 0) {
            throw BusinessRequestException(code, msg)
        }

        return g_2(0, msg, data)
    }

    override fun g0(headers: Headers?, body: ByteArray?): String? = null
}

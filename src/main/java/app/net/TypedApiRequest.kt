/*
 * Turns a response into an object of the given type. The body goes through the same Yx-Encrypt
 * replacement and the same j_2.g call as StringApiRequest. Then the code must be 0, and the data
 * text is read with Gson into type.
 */
package app.net

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.telrelio.network.request.TypeProtectAdapterFactory
import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.Headers
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.c_2
import com.yanzhenjie.nohttp.rest.g_2
import com.yanzhenjie.nohttp.rest.j_2
import java.lang.reflect.Type
import org.json.JSONObject

class TypedApiRequest<T>(url: String, requestMethod: RequestMethod, private val type: Type?) : c_2<T>(url, requestMethod) {

    override fun h0(headers: Headers?, body: ByteArray?): g_2<T>? {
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
        if (responseCode != null && responseCode in 200..399) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    val response = JSONObject(result)
                    // optInt yields 0 when code is absent or not numeric, so such a body passes
                    // the check below. A body that is not JSON is caught here, leaves code null
                    // and throws below.
                    code = response.optInt("code")
                    msg = response.optString("msg")
                    data = response.optString("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 如果解析有问题，则认为解析出来的 code 没有，返回语义异常 code 为 null
                }
            }
        }
        // 业务错误
        if (code == null || code != 0) {
            throw BusinessRequestException(code, msg)
        }
        var typedData: T? = null
        // When data is absent, optString returns empty text and typedData stays null. A new Gson
        // with TypeProtectAdapterFactory is built for each response.
        if (!TextUtils.isEmpty(data)) {
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(TypeProtectAdapterFactory())
                .create()
            typedData = gson.fromJson(data, type)
        }
        return g_2(0, msg, typedData)
    }

    override fun g0(headers: Headers?, body: ByteArray?): T? = null
}

/*
 * Runs on each outgoing request and on each request failure. Before sending, it builds a nonce and
 * a signature over fixed text plus device id, app type, nonce and smid. It passes those values and
 * build details as name/value pairs to g, passes the user agent to S, and adds the login token
 * under Authorization only when one exists. On failure, an invalid-token business error logs the
 * user out locally, a network error becomes a business error with a user-facing message, and any
 * other exception is returned as is.
 */
package com.telrelio.modules.businessbase.network

import app.util.SignUtils
import app.util.StringHelper
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.modules.businessbase.utils.WebRequestUtils
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.error.NetworkError
import com.yanzhenjie.nohttp.rest.a_2
import com.yanzhenjie.nohttp.rest.c_2

class BusinessRequestInterceptor : a_2 {
    override fun a(request: c_2<*>?) {
        request ?: return
        val appType: String = BuildInfoState.APP_TYPE
        val nonce: String = StringHelper.generateSignature("yx-device-id")
        // The nonce is generated once and used both in the signed text and in yx-rand-str.
        val sign =
            SignUtils.sign(
                "SIGN_SALT_PLACEHOLDER" + DeviceInfoState.DEVICE_ID + appType + nonce + DeviceInfoState.DEVICE_SMID,
            )
        request.g("yx-app-type", appType)
        request.g("yx-rand-str", nonce)
        request.g("yx-device-id", DeviceInfoState.DEVICE_ID)
        request.g("yx-version", BuildInfoState.APP_VERSION.toString())
        request.g("yx-version-name", BuildInfoState.VERSION_NAME)
        request.g("yx-sign", sign)
        request.g("yx-download-store", BuildInfoState.CHANNEL_NAME)
        request.g("yx-switch", "1")
        request.g("yx-smid", DeviceInfoState.DEVICE_SMID)
        request.S(WebRequestUtils.getUserAgent())

        UserLoginManager.getInstance().getTokenStr()?.also {
            request.g("Authorization", it)
        }
    }

    override fun b(exception: Exception?): Exception? {
        val e = exception
        if(e is BusinessRequestException){
            //服务端返回5401时本地登出
            if(e.code == BusinessRequestException.ERROR_CODE_TOKEN_INVALID){
                UserLoginManager.getInstance().logoutLocal()
            }
        }else if(e is NetworkError){
            return BusinessRequestException(
                msg = "网络异常，请稍后重试～"
            )
        }
        return e
    }
}

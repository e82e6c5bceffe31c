// Stand-in for JVerification's JVerificationInterface (cn.jiguang.verifysdk.api), which no
// registry serves. There is no carrier one-key login here: verification is never available, and
// init, pre-login and login answer with a failure code on the main thread.
package cn.jiguang.verifysdk.api

import android.content.Context
import android.os.Handler
import android.os.Looper

object JVerificationInterface {

    /** Login failed: no carrier token could be fetched (6000 would be success). */
    const val CODE_LOGIN_FAILED = 6001

    /** Pre-login failed (7000 would be success). */
    const val CODE_PRE_LOGIN_FAILED = 7001

    /** Init failed (8000 would be success). */
    const val CODE_INIT_FAILED = 8001

    private const val UNAVAILABLE = "one-key login is not available in this build"

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun setDebugMode(debug: Boolean) {}

    @JvmStatic
    fun init(context: Context?, timeout: Int, callback: RequestCallback<String>?) {
        mainHandler.post { callback?.onResult(CODE_INIT_FAILED, UNAVAILABLE) }
    }

    @JvmStatic
    fun setLocationEanable(context: Context?, enable: Boolean) {}

    /** Always false: this environment cannot verify the phone number. */
    @JvmStatic
    fun checkVerifyEnable(context: Context?): Boolean = false

    @JvmStatic
    fun clearPreLoginCache() {}

    @JvmStatic
    fun preLogin(context: Context?, timeout: Int, listener: PreLoginListener?) {
        mainHandler.post { listener?.onResult(CODE_PRE_LOGIN_FAILED, UNAVAILABLE, null) }
    }

    @JvmStatic
    fun setCustomUIWithConfig(portraitConfig: JVerifyUIConfig?, landscapeConfig: JVerifyUIConfig?) {}

    /** Never succeeds: the listener gets [CODE_LOGIN_FAILED]. */
    @JvmStatic
    fun loginAuth(context: Context?, settings: LoginSettings?, listener: VerifyListener?) {
        mainHandler.post { listener?.onResult(CODE_LOGIN_FAILED, UNAVAILABLE, null, null) }
    }

    /** No auth page is ever shown, so there is nothing to close. */
    @JvmStatic
    fun dismissLoginAuthActivity(needCloseAnim: Boolean, callback: RequestCallback<String>?) {}
}

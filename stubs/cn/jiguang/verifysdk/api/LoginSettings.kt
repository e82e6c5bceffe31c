// Stand-in for JVerification's LoginSettings (cn.jiguang.verifysdk.api), which no registry
// serves: the options of loginAuth.
package cn.jiguang.verifysdk.api

class LoginSettings {
    /** Milliseconds. */
    var timeout: Int = 0

    private var autoFinish = true
    private var authPageEventListener: AuthPageEventListener? = null

    fun setAutoFinish(autoFinish: Boolean) {
        this.autoFinish = autoFinish
    }

    fun setAuthPageEventListener(listener: AuthPageEventListener?) {
        authPageEventListener = listener
    }
}

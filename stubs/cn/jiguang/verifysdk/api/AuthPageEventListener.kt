// Stand-in for JVerification's AuthPageEventListener (cn.jiguang.verifysdk.api), which no
// registry serves: events of the auth page, which never shows here.
package cn.jiguang.verifysdk.api

abstract class AuthPageEventListener {
    abstract fun onEvent(cmd: Int, msg: String?)
}

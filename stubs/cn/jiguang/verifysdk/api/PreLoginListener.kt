// Stand-in for JVerification's PreLoginListener (cn.jiguang.verifysdk.api), which no registry
// serves.
package cn.jiguang.verifysdk.api

fun interface PreLoginListener {
    fun onResult(code: Int, content: String?, operator: String?)
}

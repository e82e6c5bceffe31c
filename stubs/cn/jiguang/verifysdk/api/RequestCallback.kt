// Stand-in for JVerification's RequestCallback (cn.jiguang.verifysdk.api), which no registry
// serves.
package cn.jiguang.verifysdk.api

fun interface RequestCallback<T> {
    fun onResult(code: Int, msg: T?)
}

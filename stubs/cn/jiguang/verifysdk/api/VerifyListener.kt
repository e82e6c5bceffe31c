// Stand-in for JVerification's VerifyListener (cn.jiguang.verifysdk.api), which no registry
// serves: the answer of loginAuth.
package cn.jiguang.verifysdk.api

import org.json.JSONObject

fun interface VerifyListener {
    fun onResult(code: Int, content: String?, operator: String?, operatorReturn: JSONObject?)
}

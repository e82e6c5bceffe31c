/*
 * Callback that receives a bind status with a token and extra string data.
 */
package com.telrelio.modules.mine.business.login

interface BindCallback {
    fun onBindResult(bindStatus: Int, tokenData: String?, otherData: String, data2: String?, data3: String?)
}

/*
 * Callback reporting success or failure with an optional message.
 */
package com.telrelio.modules.mine.business.login

fun interface ResultCallback {
    fun onResult(isOk: Boolean, msg: String?)
}

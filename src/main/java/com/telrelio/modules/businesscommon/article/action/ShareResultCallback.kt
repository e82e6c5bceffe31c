/*
 * Callback reporting a validity flag, error message, enabled flag and error code.
 */
package com.telrelio.modules.businesscommon.article.action

interface ShareResultCallback {

    fun onResult(isValid: Boolean, errorMessage: String, enabled: Boolean, errorCode: Int)
}

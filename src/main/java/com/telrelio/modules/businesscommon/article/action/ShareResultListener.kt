/*
 * Listener reporting share success, a title, a debug flag and a type.
 */
package com.telrelio.modules.businesscommon.article.action

interface ShareResultListener {
    fun onResult(shareSuccess: Boolean, title: String, debug: Boolean, type: Int)
}

/*
 * Callback receiving an action type, enabled flag and integer count.
 */
package com.telrelio.modules.businesscommon.article.action

interface ItemActionHandler {
    fun onNotify(type: String, enabled: Boolean, countData: Int)
}

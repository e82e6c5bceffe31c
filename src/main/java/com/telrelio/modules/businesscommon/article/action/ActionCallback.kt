/*
 * Callback interface receiving an action type, count text, enabled flag and product id.
 */
package com.telrelio.modules.businesscommon.article.action

interface ActionCallback {

    fun onCallback(type: String?, countData: String?, enabled: Boolean, productId:Int)
}

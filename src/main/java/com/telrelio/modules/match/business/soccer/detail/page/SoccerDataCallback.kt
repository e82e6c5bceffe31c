/*
 * A callback that receives a list of untyped data items together with a showAi flag.
 */
package com.telrelio.modules.match.business.soccer.detail.page

interface SoccerDataCallback {
    fun showDataResult(showAi: Boolean,data: List<Any>)
}

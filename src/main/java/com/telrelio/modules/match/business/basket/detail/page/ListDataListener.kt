/*
 * Listener with a single callback that receives a loaded list of rows.
 */
package com.telrelio.modules.match.business.basket.detail.page

interface ListDataListener {
    fun onDataLoaded(data: List<Any>)
}

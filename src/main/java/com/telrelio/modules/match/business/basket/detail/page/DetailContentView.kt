/*
 * Content view contract: either replace all rows or append more rows.
 */
package com.telrelio.modules.match.business.basket.detail.page

interface DetailContentView {
    fun showContent(items: List<Any>)
    fun appendContent(items: List<Any>)
}

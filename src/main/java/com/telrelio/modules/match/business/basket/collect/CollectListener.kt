/*
 * Notified with a match id and type after a collect toggle succeeds.
 */
package com.telrelio.modules.match.business.basket.collect

interface CollectListener {
    fun onCollectStart(id: String, type: Int)
    fun onCollectChanged(id: String, type: Int)
}

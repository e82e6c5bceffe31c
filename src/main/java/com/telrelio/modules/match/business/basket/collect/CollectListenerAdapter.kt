/*
 * Gives empty bodies for both listener callbacks, so subclasses override only the one they need.
 */
package com.telrelio.modules.match.business.basket.collect

abstract class CollectListenerAdapter : CollectListener {
    override fun onCollectStart(id: String, type: Int) {}
    override fun onCollectChanged(id: String, type: Int) {}
}

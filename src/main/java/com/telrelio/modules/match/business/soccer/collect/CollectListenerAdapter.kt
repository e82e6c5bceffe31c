/*
 * Gives empty CollectListener callbacks, so subclasses override only the events they need.
 */
package com.telrelio.modules.match.business.soccer.collect

abstract class CollectListenerAdapter : CollectListener {
    override fun onStateChanged(id: String, state: Int) {

    }

    override fun onItemChanged(id: String, state: Int) {

    }
}

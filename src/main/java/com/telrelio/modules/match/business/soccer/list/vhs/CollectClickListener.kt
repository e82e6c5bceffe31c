/*
 * Callback a list row uses to report a collect tap with its match id.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

interface CollectClickListener {
    fun onCollect(id: String?)
}

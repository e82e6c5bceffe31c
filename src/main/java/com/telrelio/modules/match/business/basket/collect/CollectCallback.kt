/*
 * Reports whether a collect or cancel-collect request succeeded, and of which type.
 */
package com.telrelio.modules.match.business.basket.collect

interface CollectCallback {
    fun onResult(success: Boolean, type: Int)
}

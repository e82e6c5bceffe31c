/*
 * Receives whether a collect request succeeded and the state it asked for.
 */
package com.telrelio.modules.match.business.soccer.collect

/**
 * 收藏操作结果回调
 */
interface CollectCallback {
    fun onResult(success: Boolean, state: Int)
}

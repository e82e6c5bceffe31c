/*
 * A followable item exposing its target id and follow state, and receiving follow updates.
 */
package com.telrelio.modules.businesscommon.article.action

interface FollowReferrer {
    fun getTargetId(): String?
    fun getFollowState(): Int?
    fun notifyFollow(type: String, countData: Int)
}

/*
 * View contract for the follow tab, adding the video scene name used for playback.
 */
package com.telrelio.modules.home.business.maintab.tabfollow

import app.article.contract.RewardViewContract

interface FollowPageView :RewardViewContract{
    fun getVideoScene():String
}

/*
 * Four display states of a match, each carrying the label text shown for it.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep

@Keep
enum class SoccerShowState(val showStr: String) {

    SHOW_STATE_NO_START("未开"),

    SHOW_STATE_OVER("完场"),

    SHOW_STATE_PLAYING("进行中"),

    SHOW_STATE_EXCEPTION("异常")

}

/*
 * Gives each display state of a basketball match its label. The label is stored in showStr.
 */
package com.telrelio.modules.match.business.basket.model

import androidx.annotation.Keep

/**
 * 篮球比赛展示状态，showStr 为展示文案
 */
@Keep
enum class BasketShowState(val showStr: String) {

    SHOW_STATE_NO_START("未开"),

    SHOW_STATE_OVER("完场"),

    SHOW_STATE_PLAYING("进行中"),

    SHOW_STATE_EXCEPTION("异常")

}

/*
 * Four match display states, each carrying the label text it shows through showStr.
 */
package com.telrelio.modules.match.business.soccer.model

enum class NewSoccerShowState(val showStr: String) {
    /**
     * 未开始
     */
    SHOW_STATE_NO_START("未开始"),

    /**
     * 已完赛
     */
    SHOW_STATE_OVER("已完赛"),

    /**
     * 进行中
     */
    SHOW_STATE_PLAYING("进行中"),

    /**
     * 比赛异常
     */
    SHOW_STATE_EXCEPTION("异常");
}

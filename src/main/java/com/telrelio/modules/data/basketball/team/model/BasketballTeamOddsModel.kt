/*
 * Holds a team's recent handicap, total-points and odd/even record. Recent results arrive as
 * string lists, and every count and rate arrives as a nullable String, so display code must handle
 * null and parse values before doing arithmetic. Each property is a val set to null with no
 * constructor, so nothing here assigns a value; a non-null value can only come from outside, for
 * example reflection-based deserialization. The @Keep annotation stops the class from being
 * removed when the code is minified.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

/**
 * 球队历史盘路
 */
@Keep
class BasketballTeamOddsModel {

    //最近赛事-让分下盘成绩
    val let_d_records: List<String>? = null

    //最近赛事-让分上盘成绩
    val let_u_records: List<String>? = null

    //最近赛事-让分成绩
    val let_sum_records: List<String>? = null

    //最近赛事-主场让分成绩
    val home_let_records: List<String>? = null

    //最近赛事-客场让分成绩
    val away_let_records: List<String>? = null

    //最近赛事-主场大小盘成绩
    val home_tl_records: List<String>? = null

    //最近赛事-客场大小盘成绩
    val away_tl_records: List<String>? = null

    //最近赛事-主场奇偶数成绩
    val home_odd_even_records: List<String>? = null

    //最近赛事-客场奇偶数成绩
    val away_odd_even_records: List<String>? = null

    //最近赛事-大小比分成绩
    val tl_sum_records: List<String>? = null

    //最近赛事-奇偶数比分成绩
    val oe_sum_records: List<String>? = null

    //盘路-让分总成绩-赛事数
    val sum_matches: String? = null

    //盘路-让分总成绩-赢
    val let_sum_win: String? = null

    //盘路-让分总成绩-输
    val let_sum_lose: String? = null

    //盘路-让分总成绩-赢率
    val let_sum_win_rate: String? = null

    //盘路-让分总成绩-输率
    val let_sum_lose_rate: String? = null

    //以下是后面让分

    //盘路-主场-让分-赛事数
    val home_matches: String? = null

    //盘路-主场-让分-赢
    val home_let_win: String? = null

    //盘路-主场-让分-让负
    val home_let_lose: String? = null

    //盘路-主场-让分-让胜率
    val let_home_win_rate: String? = null

    //盘路-主场-让分-让负率
    val let_home_lose_rate: String? = null

    //盘路-客场-让分-赛事数
    val away_matches: String? = null

    //盘路-客场-让分-赢
    val away_let_win: String? = null

    //盘路-客场-让分-输
    val away_let_lose: String? = null

    //盘路-客场-让分-赢率
    val let_away_win_rate: String? = null

    //盘路-客场-让分-输率
    val let_away_lose_rate: String? = null

    //以下是后面让分双盘口

    val let_give: String? = null
    /**
     * The give and receive values sit in the double-handicap block and, like everything else here,
     * are nullable Strings with no format enforced.
     */
    val let_receive: String? = null

    /**
     * Overall win and lose values for the double-handicap block, kept as nullable Strings.
     */
    val let_win: String? = null
    val let_lose: String? = null

    /**
     * Each up group pairs a count with its rate as separate Strings. Nothing ties the two
     * together, so a rate can be present while its count is null.
     */
    val let_up_win: String? = null
    val let_up_win_rate: String? = null
    val let_up_lose: String? = null
    val let_up_lose_rate: String? = null

    /**
     * Down-side counts and rates mirror the up group above, with the same pairing and the same
     * null handling.
     */
    val let_down_win: String? = null
    val let_down_win_rate: String? = null
    val let_down_lose: String? = null
    val let_down_lose_rate: String? = null

    //大小盘总成绩
    val tl_sum_big: String? = null

    //大小盘总成绩
    val tl_sum_small: String? = null

    //大小盘总比率
    val tl_sum_big_rate: String? = null

    //大小盘总比率
    val tl_sum_small_rate: String? = null

    //主队大小盘赛事数
    val home_tl_big: String? = null

    //客队大小盘赛事数
    val away_tl_small: String? = null

    //主队大小盘率
    val tl_home_big_rate: String? = null

    //客队大小盘率
    val tl_away_small_rate: String? = null

    //客队大小盘赛事数
    val away_tl_big: String? = null

    //主队大小盘赛事数
    val home_tl_small: String? = null

    //客队大小盘率
    val tl_away_big_rate: String? = null

    //主队大小盘率
    val tl_home_small_rate: String? = null

    //以下是奇偶数统计字段

    //奇数个数
    val odd_sum: String? = null

    //偶数个数
    val even_sum: String? = null

    //奇数占比
    val odd_sum_rate: String? = null

    //偶数占比
    val even_sum_rate: String? = null

    /**
     * Home odd and even rates are Strings like the overall odd_sum_rate, so any comparison needs
     * parsing first.
     */
    val odd_home_rate: String? = null
    val even_home_rate: String? = null

    /**
     * Away rates follow the same layout as the home pair.
     */
    val odd_away_rate: String? = null
    val even_away_rate: String? = null

    /**
     * Home odd and even counts are kept separately from the rates above and stay nullable Strings.
     */
    val home_odd_number: String? = null
    val home_even_number: String? = null

    /**
     * Away counts mirror the home pair.
     */
    val away_odd_number: String? = null
    val away_even_number: String? = null


}

/*
 * Recursive bracket node: each node describes one pairing, with two teams' ids, names, logos and
 * scores plus a winner, and its children hold further nodes at any depth present in the JSON.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

@Keep
class NativeDataPromotionChartNode {
    /**
     * This self-referencing list forms the tree; traversal code must handle null children at the
     * leaves.
     */
    val children: List<NativeDataPromotionChartNode>? = null

    val line_order: String? = null

    /**
     * match_ids is a single string, while match_list holds parsed match objects; nothing here
     * keeps the two consistent.
     */
    val match_ids: String? = null

    val match_list: List<NativeDataPromotionMatch>? = null

    val round_descript: String? = null

    val round_order: String? = null

    val status: Int? = null

    val team1_id: String? = null

    val team1_logo_url: String? = null

    val team1_name: String? = null

    val team1_score: String? = null

    val team2_id: String? = null

    val team2_logo_url: String? = null

    val team2_name: String? = null

    val team2_score: String? = null

    val winner: String? = null

}

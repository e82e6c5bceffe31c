/*
 * Pairs each index category with its string code in type; the codes run from "1" to "7" but are
 * declared out of numeric order.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

enum class IndexType(val type: String) {
    /** 欧盘 */
    INDEX_TYPE_EUROPE("2"),

    /** 亚盘 */
    INDEX_TYPE_ASIA("1"),

    /** 大小球 */
    INDEX_TYPE_BALL("3"),

    /** 凯利 */
    INDEX_TYPE_KAI_LI("4"),

    INDEX_TYPE_REFERENCE("5"),

    INDEX_TYPE_SCORE("6"),

    /** 必发 */
    INDEX_TYPE_BIFA("7")
}

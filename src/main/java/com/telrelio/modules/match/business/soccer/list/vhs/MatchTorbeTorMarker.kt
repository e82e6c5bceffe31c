package com.telrelio.modules.match.business.soccer.list.vhs

/**
 * 标记接口。
 */
interface MatchTorbeTorMarker {
}

/*
 * Pairs one soccer match response with the epoch-millisecond time it was saved.
 */
package com.telrelio.modules.match.business.matchcommon.cache

import com.telrelio.modules.match.business.soccer.model.MatchTorbeTorResponse

class CacheEntry {
    var timestamp: Long? = null
    var response: MatchTorbeTorResponse? = null
}

/*
 * Groups the match query options as mutable fields, each with a default, so callers set only what
 * they need.
 */
package app.match.query

class MatchQueryParams(
    var sportId: Int = 0,

    // accepted but not stored
    @Suppress("UNUSED_PARAMETER") gfreeze: Boolean = false,

    var isLive: Boolean = true,

    var dayFilter: Int = 0,

    var showAll: Boolean = false,
    var inPlay: Boolean = true,
    var keyword: String? = null,

    var sortType: Int = 0
)

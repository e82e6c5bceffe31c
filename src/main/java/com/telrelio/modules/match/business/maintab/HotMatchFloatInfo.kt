package com.telrelio.modules.match.business.maintab

/**
 * Both fields are nullable, so readers must handle an unset title or count.
 */
class HotMatchFloatInfo {
    var title: String? = null
    var count: Int? = null
}

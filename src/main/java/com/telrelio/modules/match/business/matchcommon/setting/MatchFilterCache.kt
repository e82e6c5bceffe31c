/*
 * Persists the match list filter choices in MainSpManager's shared preferences: match type, a time
 * value, soccer and basket tournament lists, and soccer and basket line filter models. Each get
 * and save pair shares one fixed key. Tournament lists are written with List.toString and read
 * back by parseTournamentList. Line filters are stored as JSON objects.
 */
package com.telrelio.modules.match.business.matchcommon.setting

import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

object MatchFilterCache {
    /** Some callers reach the cache as MatchFilterCache.instance. */
    val instance: MatchFilterCache
        get() = this


    /**
     * Returns "1" when no type has been saved yet.
     */
    fun getMatchType(): String {
        return MainSpManager.instance.prefs.getNormalType(
            "cache_match_type",
            String::class.java,
            "1"
        ) as String
    }

    fun saveMatchType(type: String) {
        MainSpManager.instance.prefs.saveParam("cache_match_type", type)
    }

    /**
     * Returns 0L when no time has been saved.
     */
    fun getMatchTime(): Long? {
        return MainSpManager.instance.prefs.getNormalType(
            "cache_match_time",
            Long::class.java,
            0L
        )
    }

    fun saveMatchTime(time: Long?) {
        // A null time leaves the stored value untouched rather than clearing it.
        time ?: return
        MainSpManager.instance.prefs.saveParam("cache_match_time", time)
    }

    fun getBasketTournaments(): List<String>? {
        val tournamentJson = MainSpManager.instance.prefs.getNormalType(
            "cache_basket_tournament",
            String::class.java,
            ""
        )
        return parseTournamentList(tournamentJson)
    }

    fun saveBasketTournaments(list: List<String>?) {
        // Null or empty removes the key, so the matching getter then returns null instead of an
        // empty list.
        if (list.isNullOrEmpty()) {
            MainSpManager.instance.prefs.remove("cache_basket_tournament")
        } else {
            // For example, listOf("a", "b") is stored as "[a, b]".
            MainSpManager.instance.prefs.saveParam("cache_basket_tournament", list.toString())
        }
    }

    fun getSoccerTournaments(): List<String>? {
        val tournamentJson = MainSpManager.instance.prefs.getNormalType(
            "cache_soccer_tournament",
            String::class.java,
            ""
        )
        return parseTournamentList(tournamentJson)
    }

    fun saveSoccerTournaments(list: List<String>?) {
        if (list.isNullOrEmpty()) {
            MainSpManager.instance.prefs.remove("cache_soccer_tournament")
        } else {
            MainSpManager.instance.prefs.saveParam("cache_soccer_tournament", list.toString())
        }
    }

    fun getBasketLineFilter(): MatchFilterListModel? {
        return MainSpManager.instance.prefs.getObjectFromJson(
            "cache_basket_line_filter",
            MatchFilterListModel::class.java
        )
    }

    fun saveBasketLineFilter(model: MatchFilterListModel?) {
        // A null model is ignored and the earlier stored filter stays in place.
        model ?: return
        MainSpManager.instance.prefs.saveObjectAsJson("cache_basket_line_filter", model)
    }

    fun getSoccerLineFilter(): MatchFilterListModel? {
        return MainSpManager.instance.prefs.getObjectFromJson(
            "cache_soccer_line_filter",
            MatchFilterListModel::class.java
        )
    }

    fun saveSoccerLineFilter(model: MatchFilterListModel?) {
        model ?: return
        MainSpManager.instance.prefs.saveObjectAsJson("cache_soccer_line_filter", model)
    }

    // Reads back a list stored with List.toString(), e.g. "[a, b, c]"
    private fun parseTournamentList(json: String?): List<String>? {
        // A null stored value gives null.
        val text = json ?: return null
        // Rejects anything no longer than two characters, so "[]" gives null, while "[a]" goes on.
        if (text.isEmpty() || text.length <= 2) {
            return null
        }
        // Both brackets must be present, otherwise the text is not treated as a stored list.
        if (!text.startsWith("[", true) || !text.endsWith("]", true)) {
            return null
        }
        // Strips the brackets and every space, so "[a, b]" becomes "a,b". A name that contains a
        // space comes back without it.
        val cleaned = text.substring(1, text.length - 1).replace(" ", "")
        if (cleaned.isEmpty()) {
            return null
        }
        // "a,b" gives ["a", "b"]. Two commas in a row give an empty element.
        return cleaned.split(",")
    }
}

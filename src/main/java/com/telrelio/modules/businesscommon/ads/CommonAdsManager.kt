/*
 * A singleton, created lazily under a lock, that remembers in memory which ad ids were closed for
 * each ad type. markShown adds an id under its type, and shouldShow returns false only for a type
 * and id pair that has already been recorded.
 */
package com.telrelio.modules.businesscommon.ads

class CommonAdsManager private constructor() {

    companion object{
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommonAdsManager() }
        @JvmName("instanceOf") fun getInstance() = instance
    }

    // ad ids closed by the user, grouped by ad type
    private val shownAds = HashMap<String, ArrayList<String>>()

    fun shouldShow(type: String?, id: String?): Boolean {
        if (type == null || id == null) return true
        // For an unknown type, the elvis operator returns true. For example, after
        // markShown("a","7"), shouldShow("a","7") is false and shouldShow("a","8") is true.
        return !(shownAds[type]?.contains(id) ?: return true)
    }

    fun markShown(type: String?, id: String?) {
        if (type == null || id == null) return
        val list = shownAds[type] ?: ArrayList<String>(2).also { shownAds[type] = it }
        list.add(id)
    }
}

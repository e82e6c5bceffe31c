/*
 * Caches lists of NewMatchIndexBook per type id in a preferences store, wrapping each list in
 * IndexEditSpManagerData and storing it as JSON. saveCompanyList writes the entry, hasCompanyCache
 * checks for it and loadCompanyList reads it back, and all three use the same key built from the
 * type id.
 */
package com.telrelio.modules.match.business.matchcommon.detail.sp

import com.blankj.utilcode.util.GsonUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook

class IndexEditSpManager private constructor() {

    private var prefs: PreferencesUtil = PreferencesUtil.newInstance("index_edit_cache")

    companion object {
        // Created on first access under a lock; the private constructor keeps this the only
        // instance.
        val instance: IndexEditSpManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { IndexEditSpManager() }

        // Callers reach the instance under these names too.
        @JvmName("instanceOf")
        fun getInstance(): IndexEditSpManager = instance
    }

    fun hasCompanyCache(patch: String?, typeId: String): Boolean {
        val key = "index_edit_cache_company_" + typeId
        return prefs.contains(key)
    }

    fun loadCompanyList(patch: String?, typeId: String?): ArrayList<NewMatchIndexBook>? {
        typeId?:return null
        val key = "index_edit_cache_company_" + typeId
        return prefs.getObjectFromJson(
            key,
            IndexEditSpManagerData::class.java
        ).list
    }

    fun saveCompanyList(patch: String?, typeId: String?, list: ArrayList<NewMatchIndexBook>) {
        // A null type id writes nothing; type id 7 gives the key index_edit_cache_company_7.
        typeId ?: return
        val data = IndexEditSpManagerData().apply {
            this.list = list
        }
        val dataStr = GsonUtils.toJson(data)
        val key = "index_edit_cache_company_" + typeId
        prefs.saveParam(key, dataStr)
    }
}

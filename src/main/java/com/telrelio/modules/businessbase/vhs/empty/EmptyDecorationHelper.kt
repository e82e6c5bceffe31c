/*
 * Keeps a RecyclerView's decorations in step with its items. updateDecoration computes
 * containsNoEmptyItem and passes it to refreshDecoration, which clears all decorations and re-adds
 * the given one only when that flag is true. As a result, the decoration shows only for a
 * non-empty list without a CommonEmptyPresenter.
 */
package com.telrelio.modules.businessbase.vhs.empty

import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.clearAllDecoration

object EmptyDecorationHelper {

    private fun refreshDecoration(containsEmptyItem: Boolean, recyclerView: RecyclerView?, decoration: RecyclerView.ItemDecoration?) {
        // If either argument is null, nothing happens, and existing decorations are not cleared.
        recyclerView ?: return
        decoration ?: return

        // Clearing first means repeated calls never stack the same decoration twice.
        clearAllDecoration(recyclerView)
        if (containsEmptyItem) {
            recyclerView.addItemDecoration(decoration)
        }
    }

    fun updateDecoration(items: List<Any?>?, recyclerView: RecyclerView?, decoration: RecyclerView.ItemDecoration?) {
        refreshDecoration(containsNoEmptyItem(items), recyclerView, decoration)
    }

    /**
     * A null or empty list gives false. For example, [a, b] gives true, while [a,
     * CommonEmptyPresenter] gives false.
     */
    fun containsNoEmptyItem(items: List<Any?>?): Boolean {
        return if (items.isNullOrEmpty()) {
            return false
        } else items.none {
            it is CommonEmptyPresenter
        }
    }
}

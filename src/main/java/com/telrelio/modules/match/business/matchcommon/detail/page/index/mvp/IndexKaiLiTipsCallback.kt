/*
 * Lets an implementer be told whether the tips are shown and whether loading is in progress.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.mvp

interface IndexKaiLiTipsCallback {
    fun setTipsShown(isShown: Boolean)
    fun setLoadingState(isLoading: Boolean)
}

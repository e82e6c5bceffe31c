/*
 * Removal callback; by default onItemRemove forwards to onRemove, which does nothing.
 */
package com.telrelio.modules.businesscommon.article.publish.vhs

/**
 * 点了已选图片右上角的删除。页面覆写onItemRemove或onRemove。
 */
interface OnItemRemoveListener {
    fun onItemRemove(item: ArticleImageItem?) {
        onRemove(item)
    }

    fun onRemove(item: ArticleImageItem?) {}
}

/*
 * Callback for a tap on a circle pill, with its item.
 */
package com.telrelio.modules.businesscommon.article.publish.vhs

/**
 * 点了一个球圈：选中它，或取消已选中的它
 */
interface ArticleItemSelectListener {
    fun toggleSelection(item: ArticleCircleItem?)
}

/*
 * Callback fired when the add-picture cell is tapped, with its item.
 */
package com.telrelio.modules.businesscommon.article.publish.vhs

/**
 * 点了"添加图片"
 */
interface AddPhotoListener {
    fun onAddPhotoClicked(item: AddPhotoItem?)
}

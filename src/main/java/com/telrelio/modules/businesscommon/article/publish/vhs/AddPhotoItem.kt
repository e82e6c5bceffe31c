package com.telrelio.modules.businesscommon.article.publish.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 图片列表最后的"添加图片"格子
 */
@RenderedViewHolder(AddPhotoItemVh::class)
class AddPhotoItem(val listener: AddPhotoListener?) : BaseSelfRefreshPresenter<Any?>(null)

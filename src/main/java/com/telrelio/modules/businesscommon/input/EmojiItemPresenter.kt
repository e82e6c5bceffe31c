/*
 * List-row presenter that wraps one emoji model and carries the listener its rendered view holder
 * reports clicks to.
 */
package com.telrelio.modules.businesscommon.input

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(EmojiItemPresenterVh::class)
class EmojiItemPresenter(model: EmojiModel?, listener: EmojiItemListener?) : BasePresenter<EmojiModel?>(model) {
    val listener : EmojiItemListener? = listener
}

package com.telrelio.modules.businesscommon.input.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 备注输入框下的一个快捷短语，点击把它追加到输入框
 */
@RenderedViewHolder(QuickWordItemVh::class)
class QuickWordItem(word: String, val click: (String) -> Unit) : BasePresenter<String>(word)

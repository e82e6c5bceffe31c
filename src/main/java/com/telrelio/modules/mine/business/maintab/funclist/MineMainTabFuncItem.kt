/*
 * Backs one menu row, built either from a server config entry or from a local title and click
 * listener. getTitle prefers the local title and falls back to the config's name. Subclasses
 * override getRightText for extra right-hand text, which MineMainTabFuncVh shows only when there
 * is no unread count or red dot.
 */
package com.telrelio.modules.mine.business.maintab.funclist

import android.content.Context
import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.service.model.MineConfigList

/**
 * "我的"和设置页的一行功能入口：服务端配置的菜单项（图标、名称、红点/未读数），或设置页里只有标题的一项。
 */
@RenderedViewHolder(MineMainTabFuncVh::class)
open class MineMainTabFuncItem(config: MineConfigList?) : BasePresenter<MineConfigList>(config) {

    private var title: String? = null

    var listener: ((Context, MineMainTabFuncItem?) -> Unit)? = null
        private set

    constructor(title: String, listener: (Context, MineMainTabFuncItem?) -> Unit) : this(null) {
        this.title = title
        this.listener = listener
    }

    fun setListener(listener: (Context, MineMainTabFuncItem?) -> Unit) {
        this.listener = listener
    }

    /**
     * 显示的名称
     */
    fun getTitle(): String? = title ?: itemData?.name

    /**
     * 右侧的文字，清除缓存显示缓存大小
     */
    open fun getRightText(context: Context): String? = null
}

/*
 * WebView with nested scrolling turned on from construction, so an enclosing collapsing or refresh
 * layout can scroll along with the page.
 */
package com.telrelio.modules.businesscommon.article.view

import android.content.Context
import android.util.AttributeSet
import com.telrelio.modules.businessbase.webkit.ArenaWebView

/**
 * 放在可折叠/下拉刷新布局里的网页：打开嵌套滑动，让外层布局和网页一起滚动。
 */
class NestedScrollingWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ArenaWebView(context, attrs, defStyleAttr) {

    init {
        isNestedScrollingEnabled = true
    }
}

/*
 * Holds mutable settings that CommonEmptyVh reads on every bind. Nulls and false make the holder
 * use its own default text, icon, margins and layout.
 */
package com.telrelio.modules.businessbase.vhs.empty

import android.view.View
import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonEmptyVh::class)
class CommonEmptyPresenter : BasePresenter<Any>(null) {
    var clickListener: ((View) -> Unit)? = null

    var tip: CharSequence? = null
    var topMargin: Int? = null
    var bottomMargin: Int? = null
    var centered = false
    var wrapContent = false

    var showButton = false
    var buttonText: String? = null
    /**
     * Passed to UrlRouter when the button is clicked.
     */
    var url: String? = null

    /**
     * Null, zero or negative values fall back to the default empty icon.
     */
    var iconRes: Int? = null
}

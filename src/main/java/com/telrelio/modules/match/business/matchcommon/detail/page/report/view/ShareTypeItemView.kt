/*
 * Inflates its layout into itself and sets the icon and label from the attributes given in XML.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R

class ShareTypeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.share_type_item_view_layout, this, true)
        var array : TypedArray? = null
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.ShareTypeItemView)
            // A missing drawable attribute leaves the icon the layout defines, while a missing
            // text attribute yields null, which clears the label.
            array.getDrawable(R.styleable.ShareTypeItemView_shareItemImg)?.let {
                findViewById<ImageView>(R.id.shareIcon).setImageDrawable(it)
            }
            findViewById<TextView>(R.id.shareTv).setText(array.getString(R.styleable.ShareTypeItemView_shareItemText))
        }finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            array?.recycle()
        }
    }
}

/*
 * A plain coloured spacer: it fills the parent's width, has a fixed height in pixels, and shows no
 * text.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

@SuppressLint("ViewConstructor")
class PlaceHolderView(context: Context, heightInt: Int, color: Int) :
    AppCompatTextView(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // TextView.setHeight fixes the height at exactly heightInt pixels, overriding the
        // WRAP_CONTENT set just above.
        height = heightInt
        setBackgroundColor(color)
    }
}

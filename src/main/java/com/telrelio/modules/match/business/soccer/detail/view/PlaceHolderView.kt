/*
 * A full-width text view used only as a spacer, with a height in pixels and a fill color passed in
 * by the caller.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

@SuppressLint("ViewConstructor")
class PlaceHolderView: AppCompatTextView {

    constructor(context: Context,heightInt: Int, color: Int):super(context) {
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // TextView.setHeight fixes the view at exactly this many pixels, whatever its text
        // content.
        this.height = heightInt
        this.setBackgroundColor(color)

    }
}

package com.telrelio.core.view.rv.base

import android.content.Context
import android.view.ViewGroup

/**
 * A row that only shows its layout; nothing from the item is bound.
 */
open class SimpleVh<T>(context: Context, parent: ViewGroup, layoutId: Int) :
    BaseVh<T>(context, parent, layoutId) {

    override fun onBind(data: T?, position: Int) {
    }
}

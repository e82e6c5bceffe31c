package com.telrelio.core.view.rv.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Base of every list row: the row view is inflated from layoutId into parent (not attached).
 * The context is only used to inflate; rows keep their own reference when they need one.
 * Rows implement onBind, and may override onBindArea, onViewRecycled and onDestroy
 * (see RowViewHolder).
 */
abstract class BaseVh<T>(itemView: View) : RowViewHolder<T>(itemView) {

    constructor(context: Context, parent: ViewGroup, layoutId: Int) :
            this(LayoutInflater.from(context).inflate(layoutId, parent, false))
}

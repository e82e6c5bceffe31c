package com.telrelio.core.view.rv.render

import com.telrelio.core.view.rv.base.BaseVh
import kotlin.reflect.KClass

/**
 * Names the row class that shows a list item. The row class needs a (Context, ViewGroup)
 * constructor. Subclasses of an annotated item class use the same row unless they carry their own
 * annotation.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RenderedViewHolder(val value: KClass<out BaseVh<*>>)

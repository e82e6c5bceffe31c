package com.telrelio.core.view.rv.render

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh

/**
 * Turns list items into rows for an adapter: the item at a position (given by itemResolver) is
 * looked up for its RenderedViewHolder annotation, each distinct row class gets its own view type,
 * and createViewHolder builds the row through its (Context, ViewGroup) constructor.
 */
class RendererAdapterDelegate<T : BaseVh<*>>(private val itemResolver: (Int) -> Any?) {

    /**
     * Row classes in the order they were first seen; the index is the view type.
     */
    private val holderClasses = ArrayList<Class<*>>()

    /**
     * The view type of the item at position, or -1 when the item is null or not annotated.
     */
    fun getViewHolderType(position: Int): Int {
        val item = itemResolver(position) ?: return -1
        val holderClass = findHolderClass(item.javaClass) ?: return -1
        var type = holderClasses.indexOf(holderClass)
        if (type < 0) {
            holderClasses.add(holderClass)
            type = holderClasses.size - 1
        }
        return type
    }

    /**
     * Builds a row for viewType, or null when the type is unknown.
     */
    @Suppress("UNCHECKED_CAST")
    fun createViewHolder(parent: ViewGroup, viewType: Int): T? {
        val holderClass = holderClasses.getOrNull(viewType) ?: return null
        val constructor = holderClass.getDeclaredConstructor(Context::class.java, ViewGroup::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(parent.context, parent) as T
    }

    private fun findHolderClass(itemClass: Class<*>): Class<*>? {
        var clazz: Class<*>? = itemClass
        while (clazz != null) {
            val annotation = clazz.getAnnotation(RenderedViewHolder::class.java)
            if (annotation != null) {
                return annotation.value.java
            }
            clazz = clazz.superclass
        }
        return null
    }
}

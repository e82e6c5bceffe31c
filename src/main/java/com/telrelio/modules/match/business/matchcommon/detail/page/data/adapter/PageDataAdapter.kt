/*
 * Flattens a list whose entries may be ItemList groups into one position space for a RecyclerView.
 * Each ItemList takes size() rows and any other entry takes one row. getItem maps a flat position
 * back to the real item, and the renderer delegate uses that mapping through resolveItem to choose
 * view types and create holders.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.adapter

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemList
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.render.RendererAdapterDelegate

class PageDataAdapter<T : BaseVh<Any>> : RecyclerView.Adapter<BaseVh<Any>>() {

    private val dataList = ArrayList<Any>()
    private val delegate: RendererAdapterDelegate<T> = RendererAdapterDelegate(
        this::resolveItem
    )

    /**
     * The incoming list is copied into dataList, so changes to the caller's list after this call
     * are not seen until it is set again.
     */
    fun setDataList(data: List<Any>?) {
        dataList.clear()
        if (data != null) {
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Throws when the delegate has no holder for viewType, instead of returning null to
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        return delegate.createViewHolder(parent, viewType)
            ?: throw IllegalStateException("can't initiate proper type ViewHolder")
    }

    /**
     * Recounted on every call; for example [A, group of 3, B] gives 1 + 3 + 1 = 5.
     */
    override fun getItemCount(): Int {
        var count = 0
        dataList.forEach {
            count += if (it is ItemList) it.size() else 1
        }
        return count
    }

    override fun onBindViewHolder(holder: BaseVh<Any>, position: Int) {
        holder.onBind(getItem(position), position)
    }

    /**
     * Walks the entries keeping [st, end) for each one; for [A, group of 3, B] and position 2, A
     * gives [0,1), the group gives [1,4), so the group's item 1 is returned, and position 5 or
     * above returns null.
     */
    fun getItem(position: Int): Any? {
        val count = dataList.size
        if (count > 0) {
            var st = 0
            var end = 0
            for (index in 0 until count) {
                val t = dataList[index]
                st = end
                val size = if (t is ItemList) t.size() else 1
                end += size
                if (position < end) {
                    return if (t is ItemList) t.getItem(position - st) else t
                }
            }
        }
        return null
    }

    @CallSuper
    override fun getItemViewType(position: Int): Int {
        return this.delegate.getViewHolderType(position)
    }

    /**
     * 根据 position 聚合条目位置，由协议条目集合转化成实际的条目对象
     *
     * @param position 条目实际索引位置
     * @return 协议对象
     */
    private fun resolveItem(position: Int): Any? {
        return getItem(position = position)
    }
}

package com.telrelio.modules.mine.business.vip.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter

/**
 * 一组会员档位，三列网格
 */
class ColumnGroupVh(context: Context, parent: ViewGroup) :
    BaseVh<ColumnGroup>(RecyclerView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutManager = GridLayoutManager(context, 3)
        isNestedScrollingEnabled = false
        val pad = DpiUtil.dp2px(10f)
        setPadding(pad, 0, pad, pad)
    }) {

    private val adapter = CommonSelfRefreshAdapter()

    init {
        (itemView as RecyclerView).adapter = adapter
    }

    override fun onBind(data: ColumnGroup?, position: Int) {
        adapter.setDataList(data?.visibleItems())
    }
}

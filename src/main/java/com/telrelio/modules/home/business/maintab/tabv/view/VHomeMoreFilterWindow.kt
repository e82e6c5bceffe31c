/*
 * Pops up a list of filter options and reports the chosen one. Each VFilterModel becomes a
 * MoreFilterPresenter in one shared list. When any row is clicked, every presenter is given the
 * chosen key and redrawn, then the caller's itemClick runs and the window closes.
 */
package com.telrelio.modules.home.business.maintab.tabv.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VFilterModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.MoreFilterPresenter

/**
 * 更多筛选弹窗
 */
class VHomeMoreFilterWindow(
    private val context: Context?,
    val key:String,
    private val complexList: List<VFilterModel>,
    private val itemClick: (VFilterModel?) -> Unit
) : PopupWindow(context) {

    /**
     * Holds the rows; the RecyclerView and the click callbacks both use this single adapter.
     */
    private var adapter:BaseSelfRefreshAdapter = CommonSelfRefreshAdapter()

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        val moreFilterContentView = LayoutInflater.from(context)
            .inflate(R.layout.v_home_detail_filter_window_bg,null)
        contentView = moreFilterContentView
        contentView.findViewById<RecyclerView>(R.id.vHomeMoreFilterList).run {
            layoutManager = LinearLayoutManager(this.context)
            val itemDecoration = RvMiddleItemGap(DpiUtil.dp2px(0.5f), false, Color.parseColor("#4e5166"),
                DpiUtil.dp2px(10f), DpiUtil.dp2px(6f))
            addItemDecoration(itemDecoration)
            // Inside run, adapter would name the RecyclerView's own property, so the qualifier is
            // needed to reach this window's adapter field.
            adapter = this@VHomeMoreFilterWindow.adapter
        }
        val list = arrayListOf<Any>()
        complexList.forEach {
            // The callback reads list only when a row is clicked, and by then every presenter has
            // been added, so all rows see the new selection. A null model passes a null key to
            // each row.
            list.add(MoreFilterPresenter(it, key) { vfilterModel ->
                list.forEach { anyModel ->
                    if (anyModel is MoreFilterPresenter) {
                        anyModel.run {
                            setItemData(vfilterModel?.key)
                            refreshSelf()
                        }
                    }
                }
                itemClick(vfilterModel)
                dismiss()
            })
        }
        adapter.setDataList(list)
    }

}

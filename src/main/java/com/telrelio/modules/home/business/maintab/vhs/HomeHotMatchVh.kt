package com.telrelio.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.link.UrlRouter
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.itemdecoration.RvHorizontalPadding
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView

class HomeHotMatchVh (val context: Context, parent: ViewGroup): BaseVh<HomeHotMatchPresenter>(context,parent,
    R.layout.home_hot_match_vh){

    /**
     * One adapter is kept for the holder's lifetime and refilled on each bind.
     */
    private var mAdapter = CommonSelfRefreshAdapter()
    override fun onBind(
        data: HomeHotMatchPresenter?,
        position: Int
    ) {
        val vo = data?.itemData

        // With null data the TextView receives null and shows empty text.
        containerView!!.findViewById<TextView>(R.id.hotMatchReportTotalView).text = vo?.reportTotalCount

        // Decorations are cleared before the padding is added, because onBind can run again on the
        // same view and each addItemDecoration call would otherwise stack another 8dp gap.
        containerView!!.findViewById<RecyclerView>(R.id.hotMatchRecycle).clearAllDecoration()
        containerView!!.findViewById<ArenaRecyclerView>(R.id.hotMatchRecycle).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        containerView!!.findViewById<ArenaRecyclerView>(R.id.hotMatchRecycle).addItemDecoration(RvHorizontalPadding(DpiUtil.dp2px(8f)))
        containerView!!.findViewById<ArenaRecyclerView>(R.id.hotMatchRecycle).adapter = mAdapter

        // A null list yields an empty list, so rows from an earlier bind are removed.
        val items = ArrayList<HomeHotMatchItemPresenter>()
        data?.itemData?.list?.forEach {
            items.add(HomeHotMatchItemPresenter(it))
        }
        mAdapter.setDataList(items)

        // The whole block is clickable. It routes only when report_jump_url is present and
        // non-empty, so with null data a click does nothing.
        itemView.setIntervalClickListener {
            data?.itemData?.report_jump_url?.let { it1 ->
                if (it1.isNotEmpty()) {
                    UrlRouter.instance.route(context, it1)
                }
            }
        }
    }

}

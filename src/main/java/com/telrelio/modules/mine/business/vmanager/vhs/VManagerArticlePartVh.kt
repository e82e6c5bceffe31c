/*
 * Binds the article section as a nested three-column grid. Every bind reattaches the inner adapter
 * and layout manager. It then wraps each article info in a VManagerArticleItem and hands the new
 * list to the adapter.
 */
package com.telrelio.modules.mine.business.vmanager.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.mine.business.vmanager.model.VManagerArticleInfo

/**
 * 文章
 */
class VManagerArticlePartVh(
    val context:Context,
    parent: ViewGroup
):BaseVh<ArticleListItem>(
    context,
    parent,
    R.layout.common_only_recycler_view
) {

    private var mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(data: ArticleListItem?, position: Int) {
        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).layoutManager = GridLayoutManager(context,3)
        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).adapter = this.mAdapter
        // This runs on each bind, so the decoration is added only while none is present; otherwise
        // another half-dp divider would stack up every time.
        if (containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).itemDecorationCount == 0) containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).addItemDecoration(
            RvGridItemDecoration(DpiUtil.dp2px(0.5f),0)
        )

        // A null item or a null list yields an empty list, which clears the grid instead of
        // leaving old cells.
        val any = data?.itemData?: listOf<VManagerArticleInfo>()

        val list = mutableListOf<VManagerArticleItem>()
        any?.forEach {
            list.add(VManagerArticleItem(it))
        }

        mAdapter.setDataList(list)
    }
}

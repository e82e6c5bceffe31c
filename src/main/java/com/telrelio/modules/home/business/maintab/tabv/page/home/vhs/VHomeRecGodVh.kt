package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R

/**
 * 推荐大神块：标题 + 横向的大神列表
 */
class VHomeRecGodVh(val context: Context, parent: ViewGroup) :
    BaseVh<RecGodPresenter>(context, parent, R.layout.v_home_rec_god_vh) {

    private val adapter = CommonSelfRefreshAdapter()

    override fun onBind(data: RecGodPresenter?, position: Int) {
        val god = data?.itemData ?: return
        containerView.findViewById<TextView>(R.id.vHomeRecGodTitle).text = god.title
        val rv = containerView.findViewById<RecyclerView>(R.id.vHomeRecGodList)
        if (rv.adapter == null) {
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = adapter
        }
        adapter.setDataList(god.list.orEmpty().map { RecGodItemPresenter(it) })
    }
}

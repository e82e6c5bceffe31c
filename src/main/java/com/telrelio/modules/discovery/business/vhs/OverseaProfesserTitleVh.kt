/*
 * Binds an OverseaProfessorTitlePresenter into a horizontal strip of filter chips. Each
 * DiscoveryProfessorRankBean in its list becomes a ProfessorFilterPresenter that starts with the
 * title's selectedType. A chip tap stores the chosen type on the title presenter, reports it
 * through filterClick, then pushes it to every chip so all of them redraw.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.rv.setDefault
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.oversea_professor_title_vh_layout.*

class OverseaProfesserTitleVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<OverseaProfessorTitlePresenter>(context, parent, R.layout.oversea_professor_title_vh_layout){

    // One adapter per view holder, reused across binds; each bind replaces its list.
    private var mAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    override fun onBind(data: OverseaProfessorTitlePresenter?, position: Int) {
        professorFilterList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        professorFilterList.setDefault()
        professorFilterList.adapter = mAdapter
        val dataList = mutableListOf<Any>()
        // A null item list leaves dataList empty, so the strip is cleared.
        data?.itemData?.forEach {
            dataList.add(ProfessorFilterPresenter(it, data.selectedType) { type ->
                data.selectedType = type
                data.filterClick(type)
                // Updating every chip lets the old one unhighlight: with types A, B, C and A
                // selected, tapping B leaves only B highlighted.
                dataList.forEach { e ->
                    (e as ProfessorFilterPresenter).selectedType = type
                }
            })
        }
        mAdapter.setDataList(dataList)
    }

}

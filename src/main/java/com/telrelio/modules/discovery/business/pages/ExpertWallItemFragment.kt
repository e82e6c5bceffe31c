/*
 * Page that lists expert wall models in a vertical RecyclerView and wraps each model in an
 * ExpertWallItemViewModel. The models come in through the constructor and are bound once, when the
 * view is created.
 */
package com.telrelio.modules.discovery.business.pages

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.discovery.business.model.ModuleExpertWallModel
import com.telrelio.modules.discovery.business.vhs.ExpertWallItemViewModel

class ExpertWallItemFragment(
    private val models: List<ModuleExpertWallModel>?
) : BaseFragment() {
    /** For the system, which re-creates the page through it after a rotation or a restart (no models). */
    constructor() : this(null)

    private var adapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int = R.layout.expert_wall_item_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // A new adapter is made each time the view is created, so a recreated view gets its own
        // adapter rather than the one from the field initializer.
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<RecyclerView>(R.id.expert_wall_recycle).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.expert_wall_recycle).adapter = adapter
        // Null models, as with the no-argument constructor, give an empty list that is still set
        // on the adapter.
        mutableListOf<ExpertWallItemViewModel>().also { list ->
            models?.forEach {
                list.add(ExpertWallItemViewModel(it))
            }
            adapter.setDataList(list)
        }
    }
}

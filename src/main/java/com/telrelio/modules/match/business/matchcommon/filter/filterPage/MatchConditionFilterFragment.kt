/*
 * Shows condition groups as a single-choice list and returns the choice to the filter callback.
 * onConditionsLoaded trims each group's match ids to the current condition map, restores the
 * previous choice and adds one item view per model. Clicks update selectedId and selectedDetails
 * and repaint every item.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.model.ConditionDetail
import com.telrelio.modules.match.business.matchcommon.model.ConditionModel
import com.telrelio.modules.match.business.matchcommon.view.ConditionFilterItemView
import java.util.HashMap

class MatchConditionFilterFragment : BaseFragment(), OnFilterSelectListener {
    /**
     * -1 means nothing is chosen; it becomes null when the callback has no previous key.
     */
    private var selectedId: Int? = -1 // 当前全局唯一选中的 id
    // 每个 id 对应的 match_ids 列表（只保存当 id 被选中时的引用）
    private var selectedDetails: HashMap<Int, List<ConditionDetail>> = hashMapOf()

    override fun immersionBarEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.match_condition_filter_fragment_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // Closing discards the choice; only submit passes it back.
        view?.findViewById<View>(R.id.commonTopClose)!!.setIntervalClickListener {
            activity?.finish()
        }
        view?.findViewById<TextView>(R.id.commonTopCount)!!.text = "条件筛选"

        //加载条件数据
        val conditionLoader = ConditionLoader()
        showLoadingFloatDialog()
        // The callback is set before load so the result reaches onConditionsLoaded, which
        // dismisses the dialog shown here.
        conditionLoader.setCallback(this)
        conditionLoader.load()
        //提交
        view?.findViewById<View>(R.id.conditionFilterSubmit)!!.setIntervalClickListener {
            MatchConditionFilterActivity.getFilterCallback()?.let {
                // When nothing is chosen, this passes an empty map.
                it.setConditionMap(selectedDetails)
            }
            activity?.finish()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.conditionFilterStatus))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }




    override fun onConditionsLoaded(list: List<ConditionModel>?) {
        if (isUnSafeState()) return
        dismissLoadingFloatDialog()
        // Clearing first keeps repeated loads from stacking duplicate rows.
        view?.findViewById<LinearLayout>(R.id.matchConditionContainer)!!.removeAllViews()
        // A missing or empty map, or a missing list model, leaves the page blank with the dialog
        // already dismissed.
        val idMap = MatchConditionFilterActivity.getConditionMap() ?: return
        if (idMap.isEmpty()) return
        val mDataModel = MatchConditionFilterActivity.getFilterListModel()?:return
        // Without an entry for this model's name, the filter below drops every detail and all
        // groups end up empty.
        val currentMap = idMap[mDataModel.name]
        // 恢复上一次选中的 id（如果存在）
        selectedId = MatchConditionFilterActivity.getFilterCallback()?.getSingleConditionKey()
        list?.forEach { conditionModel ->
            // 在分组里只保留 match_id 存在于 currentMap 中的 ConditionDetail
            conditionModel.list?.forEach { group ->
                val filtered = group.match_ids?.mapNotNull { detail ->
                    if (currentMap?.contains(detail.match_id) == true) detail else null
                }
                // Replaces the group's list in place; with currentMap holding 101 and 205, ids
                // 101, 150 and 205 become 101 and 205.
                group.match_ids = filtered
                // 当前选中的分组：保存过滤后的 match_ids（非空时）
                if (group.id == selectedId) {
                    // A restored id whose group trims to empty stays selected but stores no
                    // details.
                    if (!group.match_ids.isNullOrEmpty()) {
                        selectedDetails[selectedId!!] = group.match_ids!!
                    }
                }
            }
            // 创建并把每一组条件显示出来
            val itemView = ConditionFilterItemView(context!!)
            // Each change clears the map first, so only one group's details are kept.
            itemView.setViewData(conditionModel, selectedId) { detail, isCheck ->
                // 全局唯一选中：更新 selectedId / selectedDetails，再刷新所有条目的选中状态
                selectedDetails.clear()
                if (isCheck) {
                    selectedId = detail?.id
                    // A checked group with no match ids still becomes selectedId but adds nothing
                    // to the map.
                    if (selectedId != null && !detail?.match_ids.isNullOrEmpty()) {
                        selectedDetails[selectedId!!] = detail?.match_ids!!
                    }
                } else {
                    selectedId = -1
                }
                // 刷新视图以反映新的选中状态
                updateItemSelections()
            }
            view?.findViewById<LinearLayout>(R.id.matchConditionContainer)!!.addView(itemView)
        }
    }

    private fun updateItemSelections() {
        val childCount = view?.findViewById<LinearLayout>(R.id.matchConditionContainer)!!.childCount
        for (i in 0 until childCount) {
            val child = view?.findViewById<LinearLayout>(R.id.matchConditionContainer)!!.getChildAt(i)
            if (child is ConditionFilterItemView) {
                // Each item redraws its checked state against the single selectedId.
                child.setNewSelected(selectedId)
            }
        }
    }
}

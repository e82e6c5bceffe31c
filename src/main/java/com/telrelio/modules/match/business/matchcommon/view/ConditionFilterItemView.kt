/*
 * Renders one filter condition as a title and up to three option chips. `setViewData` stores the
 * model, the default selection and the click callback. `renderAll` rebinds the title and the first
 * three list entries on every change, and `setNewSelected` only swaps the selected id before
 * rebinding. Options without match ids are greyed and get no click listener; the others show their
 * match count and report clicks through the callback.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.model.ConditionMatch
import com.telrelio.modules.match.business.matchcommon.model.ConditionModel

/**
 * Description: 筛选标签的一行（一行三个result view）
 */
class ConditionFilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in `setViewData`. Chips get listeners only when the model has entries, which
     * also happens there, so a click never reaches this uninitialised.
     */
    private lateinit var callback: (ConditionMatch, Boolean) -> Unit
    private var model: ConditionModel? = null
    private var selectedId: Int? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_condition_view_layout, this)
    }

    // 传入ConditionModel 和 默认选择的id
    fun setViewData(
        item: ConditionModel,
        selectId: Int?,
        click: (ConditionMatch, Boolean) -> Unit
    ) {
        this.model = item
        this.callback = click
        this.selectedId = selectId
        renderAll()
    }

    /**
     * 更新选中样式
     */
    fun setNewSelected(index: Int?) {
        this.selectedId = index
        renderAll()
    }

    private fun renderAll() {
        findViewById<TextView>(R.id.conditionTitleView).text = model?.name
        // Entries past index 2 are never shown; absent entries hide their chip.
        bindResult(findViewById(R.id.conditionResult1), selectedId, model?.list?.getOrNull(0))
        bindResult(findViewById(R.id.conditionResult2), selectedId, model?.list?.getOrNull(1))
        bindResult(findViewById(R.id.conditionResult3), selectedId, model?.list?.getOrNull(2))
    }

    private fun bindResult(result: TextView, id: Int?, match: ConditionMatch?) {
        if (match == null) {
            result.visibility = View.GONE
            return
        }
        // 首先设置数据
        val buffer = StringBuffer().also {
            it.append(match.name)
        }
        if (match.match_ids.isNullOrEmpty()) {
            result.text = buffer.toString()// 不展示（n）
        } else {
            // 展示(n)
            result.text = buffer.append("(${match.match_ids?.size})").toString()
        }
        // 接着设置样式
        if (match.match_ids.isNullOrEmpty()) {
            // 不可点击情况
            result.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
            result.setBackgroundResource(R.drawable.common_bg_f1f1f1_radius5)
        } else {
            // 可以点击的情况
            val isSelected = id == match.id
            // 重置选中或者非选中样式
            if (isSelected) {
                // 选中后修改Item的颜色样式
                result.setTextColor(ColorUtils.getColorInt(R.color.c_4D59FD))
                result.setBackgroundResource(R.drawable.shape_match_filter_selected_item)
            } else {
                result.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                result.setBackgroundResource(R.drawable.shape_match_filter_item)
            }
            // 设置点击响应
            result.setIntervalClickListener {
                // Passes the negation of `isSelected` as captured at bind time. Tapping the
                // selected chip reports false and any other chip reports true. Styles change only
                // when `setNewSelected` or `setViewData` rebinds.
                callback.invoke(match, !isSelected)
            }
        }

    }

}

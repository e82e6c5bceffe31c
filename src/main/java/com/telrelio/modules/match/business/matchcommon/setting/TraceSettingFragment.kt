package com.telrelio.modules.match.business.matchcommon.setting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.match.business.matchcommon.cache.TraceSettingManager
import com.telrelio.modules.match.business.matchcommon.view.TraceSettingItemView

/**
 * 异动追踪设置：异动模式列出异动项（未订阅时引导订阅），状态模式列出状态条件
 * 保存后写入 TraceSettingManager，通知列表刷新并关闭页面
 */
class TraceSettingFragment : Fragment() {

    private val itemViews = ArrayList<TraceSettingItemView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val isYiDong = arguments?.getBoolean("isYiDong") ?: false
        val isVip = arguments?.getBoolean("isVip") ?: false
        val controller = TraceSettingActivity.getFilterController()
        val setting = TraceSettingManager.instance.getSetting()
        val filter = controller?.getSelectedFilter()

        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply {
            text = if (isYiDong) "异动设置" else "状态设置"
            gravity = Gravity.CENTER
        })

        if (isYiDong && !isVip) {
            content.addView(TextView(context).apply {
                text = "订阅后可设置异动提醒，去订阅"
                gravity = Gravity.CENTER
                setIntervalClickListener { TraceSettingDialogAction(this@TraceSettingFragment).invoke() }
            })
        } else if (isYiDong) {
            val selected = setting?.yiDongSettingList
            controller?.yiDongResp?.list?.forEach { pair ->
                val itemView = TraceSettingItemView(context)
                itemView.setYiDongData(selected == null, filter, pair, selected ?: ArrayList(), object : OnSwitchChangedListener {
                    override fun onSwitchChanged(isChecked: Boolean) {}
                })
                itemViews.add(itemView)
                content.addView(itemView)
            }
        } else {
            val selected = setting?.statusSettingList ?: ArrayList()
            controller?.conditionList?.forEach { condition ->
                val itemView = TraceSettingItemView(context)
                itemView.setStatueData(filter, condition, selected, object : OnSwitchChangedListener {
                    override fun onSwitchChanged(isChecked: Boolean) {}
                })
                itemViews.add(itemView)
                content.addView(itemView)
            }
        }

        content.addView(TextView(context).apply {
            text = "保存"
            gravity = Gravity.CENTER
            setIntervalClickListener { save(isYiDong) }
        })
        return ScrollView(context).apply { addView(content) }
    }

    private fun save(isYiDong: Boolean) {
        val ids = ArrayList<Int>()
        itemViews.forEach { ids.addAll(it.getLineItemSetting()) }
        if (isYiDong) {
            TraceSettingManager.instance.saveYiDongSettingList(ids)
        } else {
            TraceSettingManager.instance.saveStatusSettingList(ids)
        }
        TraceSettingActivity.getSettingChangeListener()?.refreshList()
        requireActivity().finish()
    }
}

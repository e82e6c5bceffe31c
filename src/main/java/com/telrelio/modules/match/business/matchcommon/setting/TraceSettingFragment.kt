/*
 * Builds one TraceSettingItemView per option, using the filter controller exposed by
 * TraceSettingActivity and the saved setting from TraceSettingManager, and keeps them in
 * itemViews. The injected intent flags pick the mode and whether a subscription is needed. Each
 * item view reports switch changes back through onSwitchChanged. save collects the ids from every
 * item view in order and writes them to the list for the current mode. It then asks the activity's
 * setting change listener to refresh and finishes.
 */
package com.telrelio.modules.match.business.matchcommon.setting

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.cache.TraceSettingManager
import com.telrelio.modules.match.business.matchcommon.view.TraceSettingItemView
import com.telrelio.modules.match.business.soccer.view.TraceVipDialog

/**
 * 异动追踪设置：赔率异动模式列出升降项，状态异动模式列出状态条件
 * 保存后写入 TraceSettingManager，通知列表刷新并关闭页面
 * 赔率异动需订阅，未订阅时开关或保存弹出订阅弹窗
 */
class TraceSettingFragment : BaseFragment(), OnSwitchChangedListener {

    /**
     * Injected from the intent: true uses the yiDong response and list, false uses the condition
     * list and the status list; it also picks the title.
     */
    @BindIntentParam(key = "isYiDong")
    private var isYiDong: Boolean = false

    @BindIntentParam(key = "isVip")
    private var isVip: Boolean = false

    /**
     * dataSize and jump are only passed on to TraceVipDialog.
     */
    @BindIntentParam(key = "dataSize")
    private var dataSize: Int = 0

    @BindIntentParam(key = "jump")
    private var jump: String? = null

    /**
     * Filled by initAfterCreate in display order; save reads every view in it.
     */
    private val itemViews = ArrayList<TraceSettingItemView>()

    override fun getLayoutId(): Int {
        return R.layout.trace_setting_fragment_layout
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        contentView.findViewById<TextView>(R.id.commonTopCount).text = if (isYiDong) "赔率异动设置" else "状态异动设置"
        contentView.findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        contentView.findViewById<View>(R.id.traceSettingSave).setIntervalClickListener {
            save()
        }

        // If the controller is null, no rows are added and save stores an empty list.
        val controller = TraceSettingActivity.getFilterController()
        val setting = TraceSettingManager.instance.getSetting()
        val filter = controller?.getSelectedFilter()
        val container = contentView.findViewById<LinearLayout>(R.id.traceSettingContainer)
        if (isYiDong) {
            // No saved list yet: every box starts unchecked.
            val selected = setting?.yiDongSettingList
            controller?.yiDongResp?.list?.forEach { pair ->
                val itemView = TraceSettingItemView(requireContext())
                // Passing selected == null as its own flag lets the item tell a missing list from
                // an empty one, and it gets an empty list instead of null.
                itemView.setYiDongData(selected == null, filter, pair, selected ?: ArrayList(), this)
                itemViews.add(itemView)
                container.addView(itemView)
            }
        } else {
            // Status mode replaces a missing list with an empty one and passes no flag.
            val selected = setting?.statusSettingList ?: ArrayList()
            controller?.conditionList?.forEach { condition ->
                val itemView = TraceSettingItemView(requireContext())
                itemView.setStatueData(filter, condition, selected, this)
                itemViews.add(itemView)
                container.addView(itemView)
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.traceSettingStatus))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, .2f)
            .statusBarDarkFont(true, .2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Only switching on can prompt; switching off never does, and the switch itself is not
     * reverted here.
     */
    override fun onSwitchChanged(isChecked: Boolean) {
        if (isChecked && needSubscribe()) {
            showVipDialog()
        }
    }

    /**
     * Only yiDong mode needs a subscription; status mode never asks.
     */
    private fun needSubscribe(): Boolean = isYiDong && !isVip

    private fun showVipDialog() {
        TraceVipDialog(requireContext(), dataSize, jump, TraceSettingDialogAction(this)).show()
    }

    private fun save() {
        // Returns before anything is collected, so nothing is written for an unsubscribed yiDong
        // user.
        if (needSubscribe()) {
            showVipDialog()
            return
        }
        val ids = ArrayList<Int>()
        // Ids are joined in view order with no de-duplication; e.g. views returning [1, 2] and [2,
        // 5] save [1, 2, 2, 5].
        itemViews.forEach { ids.addAll(it.getLineItemSetting()) }
        if (isYiDong) {
            TraceSettingManager.instance.saveYiDongSettingList(ids)
        } else {
            TraceSettingManager.instance.saveStatusSettingList(ids)
        }
        // The listener may be null; the setting is still saved and the page still closes.
        TraceSettingActivity.getSettingChangeListener()?.refreshList()
        activity?.finish()
    }
}

/*
 * Renders one trace setting row: a title, a description, a master VSwitch and up to three check
 * boxes, each labelled with an option name and a count of that option's matches passing the
 * current filter. The caller fills the row through setStatueData (three options) or setYiDongData
 * (two options, third box hidden), then reads the result back through getItemSettingSwitch and
 * getLineItemSetting. checkBoxes and lineIds are filled in parallel, so an index into one maps to
 * the other. The master switch tracks whether any visible box is checked, and a user flip of it
 * pushes its state onto all visible boxes. skipNextCheck keeps those bulk changes from running the
 * sync again.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.check.VSwitch
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.model.ConditionDetail
import com.telrelio.modules.match.business.matchcommon.model.ConditionModel
import com.telrelio.modules.match.business.matchcommon.setting.OnSwitchChangedListener
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.match.business.soccer.model.TraceYiDongMatchInfo
import com.telrelio.modules.match.business.soccer.model.TraceYiDongSettingPairModel

class TraceSettingItemView : ConstraintLayout, CompoundButton.OnCheckedChangeListener,
    VSwitch.OnSwitchStateManualChangeListener {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    private var settingListener: OnSwitchChangedListener? = null
    private val lineIds = arrayListOf<Int>()
    private val checkBoxes = arrayListOf<CheckBox>()

    // 屏蔽自动点击事件
    private var skipNextCheck: Boolean = false

    /**
     * This runs after the field initialiser, so the flag starts true: box changes re-sync the
     * master switch unless a bulk update clears the flag first.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.trace_setting_item_view_layout, this)
        skipNextCheck = true
    }

    private fun isBoxVisible(box: CheckBox): Boolean = box.visibility == View.VISIBLE

    /**
     * A null match never matches; a null filter or an unknown type falls to the else branch and
     * also yields false. A "tournament" filter matches only when its tournamentId equals the
     * match's.
     */
    private fun matchesFilter(filter: MatchFilterListModel?, match: MatchSoccerModel?): Boolean {
        if (match == null) return false
        return when (filter?.type) {
            "all" -> true
            "hot" -> match.tournament?.isHotFlag() == true
            "zc" -> match.isZcMatch
            "bd" -> match.isNorthMatch
            "jc" -> match.isColorMatch
            "tournament" -> filter?.tournamentId == match.tournamentId
            else -> false
        }
    }

    /**
     * The master switch should be on exactly when at least one visible box is checked. toggle is
     * called only on a mismatch, and hidden boxes never count.
     */
    private fun syncMasterSwitch() {
        val masterSwitch = findViewById<VSwitch>(R.id.itemMasterSwitch)
        val checked = checkBoxes.count { isBoxVisible(it) && it.isChecked } > 0
        if (masterSwitch.isToggleOn != checked) masterSwitch.toggle()
    }

    /**
     * A null detail list counts as 0, as does a null infos list in countMatchingInfos.
     */
    private fun countMatchingConditions(
        filter: MatchFilterListModel?,
        detail: List<ConditionDetail>?
    ) = detail?.count { matchesFilter(filter, it.matchModel) } ?: 0

    private fun countMatchingInfos(
        filter: MatchFilterListModel?,
        infos: List<TraceYiDongMatchInfo>?
    ) = infos?.count { matchesFilter(filter, it.matchInfo) } ?: 0

    /**
     * Sets the master switch directly, then each visible box. The flag is cleared before each
     * assignment: a box whose state really changes fires onCheckedChanged, which consumes the flag
     * instead of syncing. A box already in that state leaves the flag cleared, and the final line
     * restores it.
     */
    fun setSwitchAndBoxes(check: Boolean) {
        val masterSwitch = findViewById<VSwitch>(R.id.itemMasterSwitch)
        masterSwitch.setState(check)
        checkBoxes.filter { isBoxVisible(it) }.forEach {
            skipNextCheck = false
            it.isChecked = check
        }
        skipNextCheck = true
    }

    fun getItemSettingSwitch(): Boolean {
        val masterSwitch = findViewById<VSwitch>(R.id.itemMasterSwitch)
        return masterSwitch.isToggleOn
    }

    /**
     * Relies on checkBoxes and lineIds sharing order: with boxes 1 and 3 checked, the result is
     * [lineIds[0], lineIds[2]]. Skipping hidden boxes keeps index 2 from being read after
     * setYiDongData stored only two ids.
     */
    fun getLineItemSetting(): ArrayList<Int> {
        val result = arrayListOf<Int>()
        checkBoxes.forEachIndexed { index, checkBox ->
            if (isBoxVisible(checkBox) && checkBox.isChecked)
                result.add(lineIds[index])
        }
        return result
    }


    @SuppressLint("SetTextI18n")
    fun setStatueData(
        filter: MatchFilterListModel?,
        model: ConditionModel,
        settingList: ArrayList<Int>,
        listener: OnSwitchChangedListener
    ) {
        settingListener = listener

        // set data
        val title = findViewById<TextView>(R.id.settingTitle)
        title.text = model.name

        val desc = findViewById<TextView>(R.id.settingDesc)
        desc.text = ""

        checkBoxes.add(findViewById(R.id.settingRadio1))
        checkBoxes.add(findViewById(R.id.settingRadio2))
        checkBoxes.add(findViewById(R.id.settingRadio3))

        val value1 = model.list?.getOrNull(0)
        val value2 = model.list?.getOrNull(1)
        val value3 = model.list?.getOrNull(2)

        val radio1 = findViewById<CheckBox>(R.id.settingRadio1)
        // Each label is the option name plus its filtered match count in full-width parentheses; a
        // filter of type "all" counts every non-null match.
        radio1.text = value1?.name + "（${countMatchingConditions(filter, value1?.match_ids)}）"
        val radio2 = findViewById<CheckBox>(R.id.settingRadio2)
        radio2.text = value2?.name + "（${countMatchingConditions(filter, value2?.match_ids)}）"
        val radio3 = findViewById<CheckBox>(R.id.settingRadio3)
        radio3.text = value3?.name + "（${countMatchingConditions(filter, value3?.match_ids)}）"

        // Initial states are set before the listeners below are attached, so no onCheckedChanged
        // fires here; syncMasterSwitch then aligns the master switch once.
        radio1.isChecked = settingList.contains(value1?.id)
        radio2.isChecked = settingList.contains(value2?.id)
        radio3.isChecked = settingList.contains(value3?.id)

        // Throws if model.list has fewer than three entries or any of their ids is null.
        lineIds.add(value1?.id!!)
        lineIds.add(value2?.id!!)
        lineIds.add(value3?.id!!)

        radio1.setOnCheckedChangeListener(this)
        radio2.setOnCheckedChangeListener(this)
        radio3.setOnCheckedChangeListener(this)

        syncMasterSwitch()

        // set listener
        val masterSwitch = findViewById<VSwitch>(R.id.itemMasterSwitch)
        // On first setup the master listener is attached after syncMasterSwitch, so that initial
        // alignment is not reported through onSwitchStateManualChanged.
        masterSwitch.setOnSwitchStateManualChangeListener(this)
    }

    @SuppressLint("SetTextI18n")
    fun setYiDongData(
        emptySetting: Boolean,
        filter: MatchFilterListModel?,
        model: TraceYiDongSettingPairModel,
        settingList: ArrayList<Int>,
        listener: OnSwitchChangedListener
    ) {
        settingListener = listener

        // set data
        val title = findViewById<TextView>(R.id.settingTitle)
        title.text = model.name

        val desc = findViewById<TextView>(R.id.settingDesc)
        desc.text = model.desc

        // The third box is hidden but still added to checkBoxes so indexes line up. isBoxVisible
        // excludes it from the sync, the bulk updates and the result, and only two ids go into
        // lineIds.
        findViewById<CheckBox>(R.id.settingRadio3).visibility = View.INVISIBLE

        checkBoxes.add(findViewById(R.id.settingRadio1))
        checkBoxes.add(findViewById(R.id.settingRadio2))
        checkBoxes.add(findViewById(R.id.settingRadio3))

        val value1 = model.list?.up
        val value2 = model.list?.down


        val radio1 = findViewById<CheckBox>(R.id.settingRadio1)
        radio1.text = value1?.name + "（${countMatchingInfos(filter, value1?.match_ids)}）"
        val radio2 = findViewById<CheckBox>(R.id.settingRadio2)
        radio2.text = value2?.name + "（${countMatchingInfos(filter, value2?.match_ids)}）"

        // emptySetting forces both boxes unchecked, whatever settingList holds.
        radio1.isChecked =
            if (emptySetting) false
            else
                settingList.contains(value1?.id)
        radio2.isChecked =
            if (emptySetting) false else
                settingList.contains(value2?.id)

        // Throws if up or down, or its id, is null.
        lineIds.add(value1?.id!!)
        lineIds.add(value2?.id!!)

        radio1.setOnCheckedChangeListener(this)
        radio2.setOnCheckedChangeListener(this)

        syncMasterSwitch()

        // set listener
        val masterSwitch = findViewById<VSwitch>(R.id.itemMasterSwitch)
        masterSwitch.setOnSwitchStateManualChangeListener(this)
    }

    /**
     * A cleared flag marks a bulk change made in code: it is reset and the event is ignored.
     * Otherwise, as after a tap, the master switch is re-synced to the boxes.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!skipNextCheck) {
            skipNextCheck = true
            return
        }
        syncMasterSwitch()
    }

    /**
     * The setting listener always hears the new state. Only a user-triggered flip copies it onto
     * every visible box, using the same flag handling as setSwitchAndBoxes so those changes don't
     * re-sync the switch.
     */
    override fun onSwitchStateManualChanged(
        v: VSwitch?,
        isOn: Boolean,
        userTriggered: Boolean
    ) {
        settingListener?.onSwitchChanged(isOn)
        if (userTriggered) {
            checkBoxes.filter { isBoxVisible(it) }.forEach {
                skipNextCheck = false
                it.isChecked = isOn
            }
            skipNextCheck = true
        }
    }
}

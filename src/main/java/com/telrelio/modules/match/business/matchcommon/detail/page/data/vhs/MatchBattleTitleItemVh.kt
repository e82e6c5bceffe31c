package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.view.IndexSelectListener
import kotlinx.android.synthetic.main.match_common_page_data_battle_title.*

class MatchBattleTitleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<BattleRecordItem>(context, parent, R.layout.match_common_page_data_battle_title) {

    // These colors are read once per holder and reused on every bind.
    private val mColorHost = ContextCompat.getColor(context, R.color.c_AB0000)
    private val mColorGuest = ContextCompat.getColor(context, R.color.c_0037AB)
    // Binds a head-to-head title row: two team names, a two-option switch, and summary counts with
    // a ratio line.
    override fun onBind(data: BattleRecordItem?, position: Int) {
        // Null data counts as not swapped.
        val swapped = data?.isSwapped() ?: false

        // Unswapped, the left name is guestName in the host color and the right is hostName in the
        // guest color; swapped exchanges both names and both colors.
        var colorLeft = mColorHost
        var colorRight = mColorGuest
        var name = data?.guestName()
        var name1 = data?.hostName()
        if (swapped) {
            colorLeft = mColorGuest
            colorRight = mColorHost
            name1 = data?.guestName()
            name = data?.hostName()
        }

        leftTeamName.setTextColor(colorLeft)
        leftTeamName.text = name
        rightTeamName.setTextColor(colorRight)
        rightTeamName.text = name1

        showName.setTextColor(mColorHost)
        showName.text = data?.guestName()

        // Index 0 is selected when hasSwitchedCount is true, otherwise 1, so null data selects 1.
        val switchIndex = if (data?.hasSwitchedCount() == true) 0 else 1

        if (data?.isHostTab() == true) {
            switchView.customTabName("全部", "主场")
        } else {
            switchView.customTabName("全部", "客场")
        }
        switchView.setCurrentIndex(switchIndex)
        // The callback is replaced on every bind, so a recycled holder reports the current data;
        // true is passed only when index 0 is picked.
        switchView.mCallback = object : IndexSelectListener {
            override fun onIndexSelected(index: Int) {
                data?.recordListener()?.onRecordSelected(index == 0, data)
            }
        }
        // The count source follows the same flag as the switch index, so the numbers shown match
        // the selected option.
        if (data?.hasSwitchedCount() == true) {
            bindExtraInfo(data.switchedCountItem())
        } else {
            bindExtraInfo(data?.countItem())
        }
    }

    private fun bindExtraInfo(extraModel: BattleCountItem?) {
        battleTimes.text = extraModel?.timesText()
        extraStr.text = extraModel?.extraText()
        ratioLine.setData(
            extraModel?.leftValue() ?: 0,
            extraModel?.centerValue() ?: 0,
            extraModel?.rightValue() ?: 0
        )
    }

}

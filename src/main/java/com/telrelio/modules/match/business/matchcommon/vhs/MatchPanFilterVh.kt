/*
 * Renders one filter chip from a presenter that holds a list of matches, and reports taps back to
 * that presenter. Only the first match sets the label: multiSelect picks the area loss-flat
 * fields, formatted by NumberFormatUtils.parseHandicapText, over the ball-flat fields.
 * isFilterEnabled picks the first* value over the immediate* value, and the list size is appended
 * in parentheses. The presenter's isSelected flag is shared state: onBind reads it for styling,
 * and the click handler flips it before calling itemClick.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import java.util.TreeSet

class MatchPanFilterVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchPanFilterPresenter>(
        context,
        parent,
        R.layout.match_pan_filter_vh_layout
    ) {

    /**
     * Resolved once per holder and reused on every bind for the selected and unselected text
     * colors.
     */
    private val selectedColor = ColorUtils.getColorInt(R.color.c_1678FC)
    private val unSelectColor = ColorUtils.getColorInt(R.color.c_333333)

    override fun onBind(data: MatchPanFilterPresenter?, position: Int) {
        // A null presenter, a null list or an empty list binds nothing, so the view keeps the text
        // and style from any earlier bind.
        data ?: return
        val matchDatas = data.itemData ?: return
        if (matchDatas.isEmpty()) return
        val featureMatch = matchDatas.first()
        val textView = containerView?.findViewById<TextView>(R.id.matchPanFilterView) as TextView
        // Example: with multiSelect false, the filter enabled, first_ball_flat "2.5" and three
        // matches, the label is "2.5(3)"; an empty value gives the config's index_none text
        // followed by "(3)".
        val filterText = if (data.multiSelect) {
            if (data.isFilterEnabled) {
                if (featureMatch?.firstAreaLossFlat.isNullOrEmpty()) {
                    "${ConfigDecryptor.getSecretKey()?.index_none}(${matchDatas.size})"
                } else {
                    "${NumberFormatUtils.parseHandicapText(featureMatch?.firstAreaLossFlat)}(${matchDatas.size})"
                }
            } else {
                if (featureMatch?.immediateAreaLossFlat.isNullOrEmpty()) {
                    "${ConfigDecryptor.getSecretKey()?.index_none}(${matchDatas.size})"
                } else {
                    "${NumberFormatUtils.parseHandicapText(featureMatch?.immediateAreaLossFlat)}(${matchDatas.size})"
                }
            }
        } else {
            if (data.isFilterEnabled) {
                if (featureMatch?.first_ball_flat.isNullOrEmpty()) {
                    "${ConfigDecryptor.getSecretKey()?.index_none}(${matchDatas.size})"
                } else {
                    "${featureMatch?.first_ball_flat}(${matchDatas.size})"
                }
            } else {
                if (featureMatch?.immediateBallFlat.isNullOrEmpty()) {
                    "${ConfigDecryptor.getSecretKey()?.index_none}(${matchDatas.size})"
                } else {
                    "${featureMatch?.immediateBallFlat}(${matchDatas.size})"
                }
            }
        }
        textView.text = filterText
        if (data.isSelected) {
            textView.setBackgroundResource(R.drawable.shape_match_filter_selected_item)
            textView.setTextColor(selectedColor)
        } else {
            textView.setBackgroundResource(R.drawable.shape_match_filter_item)
            textView.setTextColor(unSelectColor)
        }
        // The handler changes no background or color itself, so the new selection shows only after
        // the row is bound again.
        itemView.setIntervalClickListener {
            val isSelected = !data.isSelected
            data.isSelected = isSelected
            if (data.isFilterEnabled) {
                // The chosen field is parsed to Float. If it is missing or not numeric, 100f is
                // sent for an area field and -100f for a ball field, together with the new
                // selected state.
                data.itemClick.invoke(if (data.multiSelect) featureMatch?.firstAreaLossFlat?.toFloatOrNull()
                    ?: 100f else featureMatch?.first_ball_flat?.toFloatOrNull()
                    ?: -100f, isSelected)
            } else {
                data.itemClick.invoke(
                    if (data.multiSelect) featureMatch?.immediateAreaLossFlat?.toFloatOrNull()
                        ?: 100f else featureMatch?.immediateBallFlat?.toFloatOrNull() ?: -100f,
                    isSelected
                )
            }
        }
    }
}

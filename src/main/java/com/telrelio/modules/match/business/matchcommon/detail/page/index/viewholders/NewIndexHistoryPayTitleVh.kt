/*
 * Fills one header row of a history odds table from a NewIndexHistoryPayTitlePresenter. onBind
 * takes the IndexTableDataBean at the presenter's position, picks one of three display modes from
 * the sortable and expandable flags, and writes the title, value line and company name. It then
 * sets the three column labels from the index type and the selected flag, and hides or shows the
 * value and company areas. Most label text comes from ConfigDecryptor.instance.getSecretKey(). A
 * click on the company area sends the presenter's table back through its listener.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexTableDataBean
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import java.text.DecimalFormat

/***
 *
 *
 * 历史派赔
 *
 */
class NewIndexHistoryPayTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewIndexHistoryPayTitlePresenter>(context, parent, R.layout.new_index_history_pay_title_layout) {

    /**
     * Everything runs only for a non-null presenter. A null presenter leaves the recycled views
     * showing whatever the previous binding set.
     */
    override fun onBind(data: NewIndexHistoryPayTitlePresenter?, position: Int) {
        if (data != null) {

            var indexBean: IndexTableDataBean? = null
            // The size check keeps the index in range. With three entries and position 3,
            // indexBean stays null, and the null checks below blank or hide the value fields.
            if (data.tableList != null && data.tableList!!.size > data.position) {
                indexBean = data.tableList!![data.position]

            }

            // The mode is chosen in a fixed order. If both sortable and expandable are true, the
            // sortable branch wins.
            if (data.sortable) {
                containerView?.findViewById<TextView>(R.id.indexTableTitleNameView)!!.text =
                    ConfigDecryptor.instance.getSecretKey()?.pei_history_same
                val content = StringBuilder()

                // The value line is the pei_init label and a colon, then left, middle and right
                // values joined by three spaces. For a Europe row with sportId "1", startLeft
                // "1.9", startCenter "3.2" and startRight "4.0", it reads "<pei_init>:1.9   3.2
                // 4.0".
                content.append("${ConfigDecryptor.instance.getSecretKey()?.pei_init}:")
                content.append(indexBean?.startLeft ?: "").append("   ");
                // The middle value depends on the type. Europe rows use startCenter only when
                // sportId is "1" and otherwise pad with spaces. Every other type uses startPan.
                if (data.indexType == IndexType.INDEX_TYPE_EUROPE) {
                    if (data.sportId == "1") {
                        content.append(indexBean?.startCenter ?: "").append("   ");
                    } else {
                        content.append("   ");
                    }
                } else {
                    content.append(indexBean?.startPan ?: "").append("   ");
                }

                content.append(indexBean?.startRight ?: "")
                containerView?.findViewById<TextView>(R.id.historyPayIndexValue)!!.text =
                    content.toString()

            } else if (data.expandable) {
                // In the expandable mode, the value line is the presenter title, two spaces, then
                // startPan.
                containerView?.findViewById<TextView>(R.id.indexTableTitleNameView)!!.text =
                    ConfigDecryptor.instance.getSecretKey()?.home_team_same_pan
                containerView?.findViewById<TextView>(R.id.historyPayIndexValue)!!.text =
                    data.title + "  " + (indexBean?.startPan ?: "")
            } else {
                // In the remaining mode, the value line starts with subTitle, not title.
                containerView?.findViewById<TextView>(R.id.indexTableTitleNameView)!!.text =
                    ConfigDecryptor.instance.getSecretKey()?.away_team_same_pan

                if(data.indexType == IndexType.INDEX_TYPE_ASIA){   //亚盘要变成地盘
                    var sp: String? =  indexBean?.startPan;

                    // If startPan is null or does not parse as a float, it is shown without being
                    // negated.
                    if (sp != null && sp.toFloatOrNull() != null){
                        // A non-zero numeric startPan has its sign flipped.
                        // DecimalFormat("###.##") keeps at most two decimals, so "0.25" becomes
                        // "-0.25" and "-1.5" becomes "1.5". The exact string "0" is left as it is.
                        if (sp != "0"){
                            val df = DecimalFormat("###.##")
                            sp = df.format(0f - sp.toFloat());
                        }
                    }

                    containerView?.findViewById<TextView>(R.id.historyPayIndexValue)!!.text =
                        data.subTitle + "  " + (sp ?: "")

                }else{
                    containerView?.findViewById<TextView>(R.id.historyPayIndexValue)!!.text =
                        data.subTitle + "  " + (indexBean?.startPan ?: "")
                }


            }

            // This is set in every mode. A null indexBean or companyName leaves the text null.
            containerView?.findViewById<TextView>(R.id.historyPayCompanyView)!!.text =
                indexBean?.companyName

            //sportId 为 2 的欧赔不显示中间一列
            if (data.sportId == "2" && data.indexType == IndexType.INDEX_TYPE_EUROPE) {
                // GONE, unlike INVISIBLE, frees the centre label's space so the left and right
                // labels can use it. The else branch restores it, because the view may be recycled
                // from such a row.
                containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleCenter)!!.visibility = View.GONE
            } else {
                containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleCenter)!!.visibility = View.VISIBLE
            }

            // A selected value of true swaps the left and right labels, and the centre stays the
            // same. Types outside these three keep whatever labels the recycled view last held.
            when (data.indexType) {
                IndexType.INDEX_TYPE_EUROPE -> {
                    if (data.selected == true) {
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleLeft)!!.text = "负"
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleCenter)!!.text = "平"
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleRight)!!.text = "胜"
                    } else {
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleLeft)!!.text = "胜"
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleCenter)!!.text = "平"
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleRight)!!.text = "负"
                    }
                }
                IndexType.INDEX_TYPE_ASIA -> {
                    if (data.selected == true) {
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleLeft)!!.text = ConfigDecryptor.instance.getSecretKey()?.loss
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleCenter)!!.text = ConfigDecryptor.instance.getSecretKey()?.draw
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleRight)!!.text = ConfigDecryptor.instance.getSecretKey()?.win
                    } else {
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleLeft)!!.text = ConfigDecryptor.instance.getSecretKey()?.win
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleCenter)!!.text = ConfigDecryptor.instance.getSecretKey()?.draw
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleRight)!!.text = ConfigDecryptor.instance.getSecretKey()?.loss
                    }
                }
                IndexType.INDEX_TYPE_BALL -> {

                    if (data.selected == true) {
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleLeft)!!.text = ConfigDecryptor.instance.getSecretKey()?.small
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleCenter)!!.text = ConfigDecryptor.instance.getSecretKey()?.draw
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleRight)!!.text = ConfigDecryptor.instance.getSecretKey()?.big
                    } else {
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleLeft)!!.text = ConfigDecryptor.instance.getSecretKey()?.big
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleCenter)!!.text = ConfigDecryptor.instance.getSecretKey()?.draw
                        containerView?.findViewById<TextView>(R.id.indexHistoryPayItemTitleRight)!!.text = ConfigDecryptor.instance.getSecretKey()?.small
                    }

                }
                else -> {}
            }


            // INVISIBLE hides the value and company areas but keeps their space, so the row height
            // does not change when the position has no entry.
            if (indexBean == null) {
                containerView?.findViewById<TextView>(R.id.historyPayIndexValue)!!.visibility = View.INVISIBLE
                containerView?.findViewById<LinearLayout>(R.id.historyPayCompanyLayout)!!.visibility = View.INVISIBLE
            } else {
                containerView?.findViewById<TextView>(R.id.historyPayIndexValue)!!.visibility = View.VISIBLE
                containerView?.findViewById<LinearLayout>(R.id.historyPayCompanyLayout)!!.visibility = View.VISIBLE
            }

            // A new listener replaces the old one on each bind, so it uses the current presenter.
            // The safe-call comparison treats a null tableList like an empty one, and nothing is
            // sent.
            containerView?.findViewById<View>(R.id.historyPayCompanyLayout)!!.setIntervalClickListener {
                if (data.tableList?.isNullOrEmpty() == false) {
                    data.listener.onTableLoaded(
                        data.position,
                        data.tableList,
                        data.sortable,
                        data.expandable,
                        data,
                    )
                }
            }
        }

    }
}

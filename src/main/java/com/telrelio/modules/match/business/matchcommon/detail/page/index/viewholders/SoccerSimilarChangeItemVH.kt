/*
 * Binds one row of a similar-change list, showing an update-time label and then either three value
 * cells or a VIP panel, depending on can_view. When the row can be viewed, onBind fills the start,
 * center and end scores from data.list. It swaps win and loss when flag is true. It then takes
 * each label from getStartName, getCenterName and getEndName. The start and end helpers also set
 * the startImg and endImg icons as a side effect, so calling them fixes both the text and the
 * picture. Label texts are either fixed strings or fields of ConfigDecryptor.secretKey.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType.INDEX_TYPE_ASIA
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType.INDEX_TYPE_BALL
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType.INDEX_TYPE_EUROPE
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType.INDEX_TYPE_KAI_LI
import com.telrelio.modules.mine.service.UserLoginManager
import kotlinx.android.synthetic.main.new_index_soccer_similar_change_item_layout.*
import app.link.UrlRouter

class SoccerSimilarChangeItemVH(val context: Context, parent: ViewGroup) :
    BaseVh<SimilarChangePresenter>(context, parent, R.layout.new_index_soccer_similar_change_item_layout) {

    /**
     * Returns the left label and sets startImg's background as it goes. For the ball type with
     * sportId "1", and for the Asia label with sportId "1", reverse is ignored. reverse is only
     * tested with == true, so null acts like false. Example: Asia, sportId "2", reverse null gives
     * ic_home_win and "主赢：".
     */
    fun getStartName(indexType: IndexType, sportId: String, reverse: Boolean?): String {
        var name = ""
        if (indexType.type == INDEX_TYPE_BALL.type) {
            if (sportId == "1") {
                startImg.setBackgroundResource(R.mipmap.ic_home_big)
                val secretKey = ConfigDecryptor.secretKey
                name = "${secretKey?.big}："
            } else {
                startImg.setBackgroundResource(if (reverse == true) R.mipmap.ic_away_small else R.mipmap.ic_home_big)
                name = if (reverse == true) "${ConfigDecryptor.secretKey?.small_score ?: ""}：" else "${ConfigDecryptor.secretKey?.big_score ?: ""}："
            }
        } else if (indexType.type == INDEX_TYPE_ASIA.type) {
            startImg.setBackgroundResource(if (reverse == true) R.mipmap.ic_away_win else R.mipmap.ic_home_win)
            name = if (sportId == "1") "上指：" else if (reverse == true) "客赢：" else "主赢："
        } else {
            startImg.setBackgroundResource(if (reverse == true) R.mipmap.ic_away_win else R.mipmap.ic_home_win)
            name = if (reverse == true) "客胜：" else "主胜："
        }
        return name;
    }

    /**
     * Ball and Asia types use secretKey.draw, while every other type uses 平局; the colon is
     * appended in all cases.
     */
    fun getCenterName(indexType: IndexType): String {
        var name = if (indexType.type == INDEX_TYPE_BALL.type || indexType.type == INDEX_TYPE_ASIA.type) {
            ConfigDecryptor.secretKey?.draw
        } else {
            "平局"
        }
        name = "$name："
        return name;
    }

    /**
     * Mirrors getStartName for the right cell, so each branch picks the opposite icon and label.
     * Start and end therefore show complementary sides for the same reverse. Example: Europe with
     * reverse true gives start 客胜 with ic_away_win and end 主胜 with ic_home_win.
     */
    fun getEndName(indexType: IndexType, sportId: String, reverse: Boolean?): String {
        var name = ""
        if (indexType.type == INDEX_TYPE_BALL.type) {
            if (sportId == "1") {
                endImg.setBackgroundResource(R.mipmap.ic_away_small)
                val secretKey = ConfigDecryptor.secretKey
                name = "${secretKey?.small}："
            } else {
                endImg.setBackgroundResource(if (reverse == true) R.mipmap.ic_home_big else R.mipmap.ic_away_small)
                name = if (reverse == true) "${ConfigDecryptor.secretKey?.big_score}：" else "${ConfigDecryptor.secretKey?.small_score}："
            }
        } else if (indexType.type == INDEX_TYPE_ASIA.type) {
            endImg.setBackgroundResource(if (reverse == true) R.mipmap.ic_home_win else R.mipmap.ic_away_win)
            name = if (sportId == "1") "下指：" else if (reverse == true) "主赢：" else "客赢："
        } else {
            endImg.setBackgroundResource(if (reverse == true) R.mipmap.ic_home_win else R.mipmap.ic_away_win)
            name = if (reverse == true) "主胜：" else "客胜："
        }
        return name;
    }

    override fun onBind(item: SimilarChangePresenter?, position: Int) {
        // A null presenter or null itemData returns before any view is touched, so the views keep
        // what they last showed.
        val data = item?.itemData ?: return

        updateTimeTv.text = data.update_time_desc

        // Each branch sets the visibility of both indexViewLayout and indexVipView, so a reused
        // row never shows both at once.
        if (data.can_view) {
            indexViewLayout.visibility = View.VISIBLE

            indexVipView.visibility = View.GONE

            // Only sportId "2" with the Europe or Kai Li type hides the center cell and its line.
            // Every other case sets them visible again, which undoes an earlier hide on a reused
            // row.
            if (item.sportId == "2" && (item.indexType == INDEX_TYPE_EUROPE || item.indexType == INDEX_TYPE_KAI_LI)) {
                similarCenterLine.visibility = View.GONE
                similarCenterLayout.visibility = View.GONE
            } else {
                similarCenterLine.visibility = View.VISIBLE
                similarCenterLayout.visibility = View.VISIBLE
            }

            val list = data.list

            // The same flag is passed as reverse to the label helpers below, so a swapped number
            // always sits under its matching label; draw always stays in the center.
            if (item.flag == true) {
                startSore.text = list.loss
                endSore.text = list.win
            } else {
                startSore.text = list.win
                endSore.text = list.loss
            }
            centerSore.text = list.draw

            startName.text = getStartName(item.indexType, item.sportId, item.flag)
            centerName.text = getCenterName(item.indexType)
            endName.text = getEndName(item.indexType, item.sportId, item.flag)

        } else {
            indexViewLayout.visibility = View.GONE
            indexVipView.visibility = View.VISIBLE

            // A logged-out user is sent to log in first; a logged-in one goes to buy_vip_url.
            indexVipView.setIntervalClickListener {
                if (!UserLoginManager.getInstance().checkLogin()) {
                    UrlRouter.route(context, data.buy_vip_url)
                }
            }
        }
    }

}

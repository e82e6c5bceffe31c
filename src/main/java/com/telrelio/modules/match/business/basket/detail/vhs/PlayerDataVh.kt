/*
 * Renders a two-tab table of basketball player statistics inside a list view holder. onBind
 * decides which team appears on the left and which on the right, and picks per-match or season
 * player lists. It then calls styleHeaders and addPlayerData to draw whichever tab the presenter's
 * expanded flag marks as selected. A header tap writes expanded back onto the shared presenter and
 * calls selectTab, which redraws and reports the choice through selectListener. Player rows are
 * rebuilt from scratch each time: each player adds one fixed-column view and one scrolling view,
 * in matching order, so the two columns stay aligned.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.PlayerDataModel
import com.telrelio.modules.match.business.basket.detail.view.PlayerFixedViewData
import com.telrelio.modules.match.business.basket.detail.view.PlayerScrollViewData

/**
 * Inflates player_data_vh_layout and rebinds everything from the presenter on each onBind, so it
 * keeps no table state of its own between binds.
 */
class PlayerDataVh(val context: Context,parent: ViewGroup): BaseVh<PlayerDataPresenter>(context,parent,R.layout.player_data_vh_layout) {

    override fun onBind(data: PlayerDataPresenter?, position: Int) {
        // a reversed tournament shows the away team on the left
        val isReverse = (data?.baseInfo?.tournament?.reverse == 1)
        // From here on, homeInfo means the team shown on the left and awayInfo the team on the
        // right, whichever side actually hosts the match.
        val homeInfo = if (isReverse) {
            data?.baseInfo?.awayInfo
        } else {
            data?.baseInfo?.homeInfo
        }
        val awayInfo = if (isReverse) {
            data?.baseInfo?.homeInfo
        } else {
            data?.baseInfo?.awayInfo
        }
        containerView?.findViewById<TextView>(R.id.playerHomeName)!!.text = homeInfo?.cnAlias
        containerView?.findViewById<WebImageView>(R.id.playerHomeLogo)!!.setImageURI(homeInfo?.logo?.url)
        containerView?.findViewById<WebImageView>(R.id.playerAwayLogo)!!.setImageURI(awayInfo?.logo?.url)
        containerView?.findViewById<TextView>(R.id.playerAwayName)!!.text = awayInfo?.cnAlias
        val mModel = data?.itemData
        // selectedIndex 0 selects the per-match lists, and any other value, including null,
        // selects the season lists; for example, with reverse 1 and selectedIndex 2, the top list
        // is season_away_info.
        val mTopData: List<PlayerDataModel>?
        val mBottomData: List<PlayerDataModel>?
        if (data?.selectedIndex == 0) {
            mTopData = if (isReverse) mModel?.away_info else mModel?.home_info
            mBottomData = if (isReverse) mModel?.home_info else mModel?.away_info
        } else {
            mTopData = if (isReverse) mModel?.season_away_info else mModel?.season_home_info
            mBottomData = if (isReverse) mModel?.season_home_info else mModel?.season_away_info
        }
        // Both listeners capture this bind's lists and write expanded onto the presenter, so the
        // chosen tab survives the next onBind; the left header sets it to true.
        containerView?.findViewById<View>(R.id.playerHomeCheck)!!.setIntervalClickListener {
            data?.expanded = true
            selectTab(data,mTopData,mBottomData)
        }
        containerView?.findViewById<View>(R.id.playerAwayCheck)!!.setIntervalClickListener {
            data?.expanded = false
            selectTab(data,mTopData,mBottomData)
        }
        // A null expanded is treated like false, so the right-hand tab is drawn as selected.
        styleHeaders(data?.expanded)
        addPlayerData(mTopData,mBottomData,data?.expanded)
    }

    /**
     * The selected side shows its logo, a bold name in c_1678FC and its selection background; the
     * other side hides its logo, uses normal grey text and has its background cleared with 0.
     */
    private fun styleHeaders(expanded: Boolean?) {
        containerView?.findViewById<WebImageView>(R.id.playerHomeLogo)!!.visibility = if (expanded==true) View.VISIBLE else View.GONE
        containerView?.findViewById<WebImageView>(R.id.playerAwayLogo)!!.visibility = if (expanded==true) View.GONE else View.VISIBLE
        containerView?.findViewById<TextView>(R.id.playerHomeName)!!.apply {
            setTypeface(null,if (expanded==true) Typeface.BOLD else Typeface.NORMAL)
            setTextColor(if (expanded==true) ColorUtils.getColorInt(R.color.c_1678FC) else ColorUtils.getColorInt(R.color.c_8F8F8F))
        }
        containerView?.findViewById<TextView>(R.id.playerAwayName)!!.apply {
            setTypeface(null,if (expanded==true) Typeface.NORMAL else Typeface.BOLD)
            setTextColor(if (expanded==true) ColorUtils.getColorInt(R.color.c_8F8F8F) else ColorUtils.getColorInt(R.color.c_1678FC))
        }
        containerView?.findViewById<LinearLayout>(R.id.playerHomeCheck)!!.setBackgroundResource(if (expanded==true) R.drawable.player_data_select_left  else 0)
        containerView?.findViewById<LinearLayout>(R.id.playerAwayCheck)!!.setBackgroundResource( if (expanded==true) 0 else R.drawable.player_data_select_right)
    }

    /**
     * Redraws before notifying, and tells selectListener 0 for the left tab and 1 for the right;
     * when data is null the right tab is drawn and no listener is called.
     */
    private fun selectTab(data: PlayerDataPresenter?,topInfo: List<PlayerDataModel>?,bottomInfo: List<PlayerDataModel>?) {
        styleHeaders(data?.expanded)
        addPlayerData(topInfo,bottomInfo,data?.expanded)
        data?.apply {
            selectListener(if (!expanded) 1 else 0)
        }
    }

    /**
     * Draws topInfo when isHome is true and bottomInfo when it is false or null; the other list
     * only matters for the check where both are empty.
     */
    private fun addPlayerData(topInfo: List<PlayerDataModel>?,bottomInfo: List<PlayerDataModel>?,isHome: Boolean?) {
        // Both containers are cleared first, so repeated taps or rebinds replace the rows instead
        // of appending duplicates.
        containerView?.findViewById<LinearLayout>(R.id.playerFixedLayout)!!.removeAllViews()
        containerView?.findViewById<LinearLayout>(R.id.playerScrollLayout)!!.removeAllViews()
        if (topInfo.isNullOrEmpty()&&bottomInfo.isNullOrEmpty()) {
            containerView?.findViewById<View>(R.id.playerNoData)!!.visibility = View.VISIBLE
            containerView?.findViewById<LinearLayout>(R.id.playerDataLayout)!!.visibility = View.GONE
        } else {
            // Even when the other list has rows, an empty selected list shows the no-data view and
            // hides the table.
            if(isHome==true){
                if (!topInfo.isNullOrEmpty()) {
                    containerView?.findViewById<View>(R.id.playerNoData)!!.visibility = View.GONE
                    containerView?.findViewById<LinearLayout>(R.id.playerDataLayout)!!.visibility = View.VISIBLE
                } else {
                    containerView?.findViewById<View>(R.id.playerNoData)!!.visibility = View.VISIBLE
                    containerView?.findViewById<LinearLayout>(R.id.playerDataLayout)!!.visibility = View.GONE
                }
                // Rows alternate by index: an odd index gets c_F7F7F8 and an even one white, so
                // rows 0, 1, 2 come out white, grey, white.
                topInfo?.forEachIndexed { index, t ->
                    val mFixView = PlayerFixedViewData(context)
                    // The fixed column receives true for the top (left team) list and false for
                    // the bottom list.
                    mFixView.setViewData(t,true)
                    containerView?.findViewById<LinearLayout>(R.id.playerFixedLayout)!!.addView(mFixView)

                    val mScrollView = PlayerScrollViewData(context)
                    mScrollView.setViewData(t)
                    containerView?.findViewById<LinearLayout>(R.id.playerScrollLayout)!!.addView(mScrollView)
                    // The same colour goes on both halves of a row so that the fixed and scrolling
                    // parts read as one line.
                    if (index%2!=0) {
                        mFixView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                        mScrollView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                    } else {
                        mFixView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_white))
                        mScrollView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_white))
                    }
                }
            }else {
                if (!bottomInfo.isNullOrEmpty()) {
                    containerView?.findViewById<View>(R.id.playerNoData)!!.visibility = View.GONE
                    containerView?.findViewById<LinearLayout>(R.id.playerDataLayout)!!.visibility = View.VISIBLE
                } else {
                    containerView?.findViewById<View>(R.id.playerNoData)!!.visibility = View.VISIBLE
                    containerView?.findViewById<LinearLayout>(R.id.playerDataLayout)!!.visibility = View.GONE
                }
                // Builds rows exactly as for the top list, but from the right team's list and with
                // false passed to the fixed view.
                bottomInfo?.forEachIndexed { index, t ->
                    val mFixView = PlayerFixedViewData(context)
                    mFixView.setViewData(t,false)
                    containerView?.findViewById<LinearLayout>(R.id.playerFixedLayout)!!.addView(mFixView)

                    val mScrollView = PlayerScrollViewData(context)
                    mScrollView.setViewData(t)
                    containerView?.findViewById<LinearLayout>(R.id.playerScrollLayout)!!.addView(mScrollView)
                    if (index%2!=0) {
                        mFixView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                        mScrollView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                    } else {
                        mFixView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_white))
                        mScrollView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_white))
                    }
                }
            }
        }
    }
}

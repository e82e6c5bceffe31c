/*
 * Draws a two-team comparison chart inside a list row. On bind, parseData fills three parallel
 * lists (home values, away values and labels) from the response. The ValueAnimator then calls
 * formatValue on every frame with a growing radius, so the chart expands from the centre to full
 * size. Tapping either team name toggles that side's fill on the chart view. The lists are shared
 * state: they are rewritten on each bind and read on each animation frame.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.NativeMultiDimensionResp
import com.telrelio.modules.match.business.soccer.detail.view.SoccerMultiView

class SoccerNativeMultiVh(
    val context: Context,
    parent: ViewGroup
) :
    BaseVh<SoccerNativeMultiPresenter>(context, parent, R.layout.soccer_native_multi_presenter_layout) {

    /**
     * The three lists are index-aligned, so entry i of each belongs to the same dimension;
     * parseData keeps them the same length, and formatValue reads awayList[i] for every index of
     * homeList.
     */
    private val homeList = mutableListOf<Float>()
    private val awayList = mutableListOf<Float>()
    private val textList = mutableListOf<String>()

    private val radius = DpiUtil.dp2px(57.5f)

    /**
     * Animates the current chart radius from 0 up to the full pixel radius over 200 ms; onBind
     * passes each frame's value to formatValue.
     */
    private var valueAnimator = ValueAnimator.ofFloat(0F, radius.toFloat()).apply {
        duration = 200
    }

    /**
     * Scales the raw values to lengths for the given radius, per dimension. For example, home 80,
     * away 40 and radius 100 give home 100 and away 50, while equal values both get the full
     * radius.
     */
    private fun formatValue(radius: Float) {
        val resultHome = mutableListOf<Float>()
        val resultAway = mutableListOf<Float>()

        // the larger side takes the full radius, the other is scaled relative to it
        for (i in homeList.indices) {
            val home = homeList[i]
            val away = awayList[i]
            when {
                home > away -> {
                    resultHome.add(radius)
                    resultAway.add(away / home * radius)
                }
                home < away -> {
                    resultAway.add(radius)
                    resultHome.add(home / away * radius)
                }
                else -> {
                    resultHome.add(radius)
                    resultAway.add(radius)
                }
            }
        }

        // Hands the scaled lists and the labels to the chart view; the !! throws if the layout has
        // no soccerMultiView.
        containerView?.findViewById<SoccerMultiView>(R.id.soccerMultiView)!!.setDataList(
            resultHome,
            resultAway,
            textList
        )
    }

    /**
     * Rebuilds the lists from scratch in a fixed dimension order. A dimension is kept only when
     * both sides pass validValue, so both let blocks run and all three lists grow together, with
     * the label added once on the home branch.
     */
    private fun parseData(nativeBean: NativeMultiDimensionResp) {
        homeList.clear()
        awayList.clear()
        textList.clear()
        val homeData = nativeBean.home
        val awayData = nativeBean.away
        //进攻欲望
        if (validValue(homeData?.attackAmbition) && validValue(awayData?.attackAmbition)) {
            homeData?.attackAmbition?.let {
                homeList.add(it)
                textList.add("进攻欲望")
            }
            awayData?.attackAmbition?.let {
                awayList.add(it)
            }
        }

        if (validValue(homeData?.home_away) && validValue(awayData?.home_away)) {
            //主客
            homeData?.home_away?.let {
                homeList.add(it)
                textList.add("主客")
            }
            awayData?.home_away?.let {
                awayList.add(it)
            }
        }
        if (validValue(homeData?.playingSkill) && validValue(awayData?.playingSkill)) {
            //技术
            homeData?.playingSkill?.let {
                homeList.add(it)
                textList.add("技术")
            }
            awayData?.playingSkill?.let {
                awayList.add(it)
            }
        }
        if (validValue(homeData?.defense) && validValue(awayData?.defense)) {
            //防守
            homeData?.defense?.let {
                homeList.add(it)
                textList.add("防守")
            }
            awayData?.defense?.let {
                awayList.add(it)
            }
        }
        if (validValue(homeData?.attack) && validValue(awayData?.attack)) {
            //进攻
            homeData?.attack?.let {
                homeList.add(it)
                textList.add("进攻")
            }
            awayData?.attack?.let {
                awayList.add(it)
            }
        }
        if (validValue(homeData?.state) && validValue(awayData?.state)) {
            //状态
            homeData?.state?.let {
                homeList.add(it)
                textList.add("状态")
            }
            awayData?.state?.let {
                awayList.add(it)
            }
        }
        if (validValue(homeData?.worth) && validValue(awayData?.worth)) {
            //身价
            homeData?.worth?.let {
                homeList.add(it)
                textList.add("身价")
            }
            awayData?.worth?.let {
                awayList.add(it)
            }
        }
    }

    /**
     * Rejects null and exactly zero, which drops that dimension from the chart for both teams.
     */
    private fun validValue(value: Float?): Boolean {
        if (value == null) {
            return false
        }
        if (value == 0F) {
            return false
        }
        return true
    }

    /**
     * If data or its itemData is null, nothing is updated, so the views keep whatever the previous
     * bind set.
     */
    override fun onBind(data: SoccerNativeMultiPresenter?, position: Int) {
        data?.itemData?.let { itemData ->
            containerView?.findViewById<TextView>(R.id.soccerMultiHomeName)!!.text =
                data.matchInfo?.homeInfo?.cnAlias
            containerView?.findViewById<TextView>(R.id.soccerMultiAwayName)!!.text =
                data.matchInfo?.awayInfo?.cnAlias
            containerView?.findViewById<View>(R.id.soccerMultiHomeName)!!.setIntervalClickListener {
                containerView?.findViewById<SoccerMultiView>(R.id.soccerMultiView)!!
                    .toggleHomeFill()
            }
            containerView?.findViewById<View>(R.id.soccerMultiAwayName)!!.setIntervalClickListener {
                containerView?.findViewById<SoccerMultiView>(R.id.soccerMultiView)!!
                    .toggleAwayFill()
            }

            parseData(itemData)

            // Clears listeners from earlier binds so the reused animator calls formatValue once
            // per frame rather than once per past bind.
            valueAnimator.removeAllUpdateListeners()
            valueAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as? Float
                value?.let {
                    formatValue(it)
                }
            }

            valueAnimator.start()
        }
    }
}

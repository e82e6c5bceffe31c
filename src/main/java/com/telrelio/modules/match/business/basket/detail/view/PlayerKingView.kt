/*
 * Compares two players on one stat: a title, then for each side an avatar, shirt number, name, raw
 * value and a vertical bar. setViewData parses both values and sizes the bars against the larger
 * one. It fills each side on its own, so one player may be missing. The title also picks between
 * two card backgrounds.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.PlayerKingValueModel

import q.rorbin.badgeview.DisplayUtil

/**
 * 球员数据对比
 */
class PlayerKingView(context: Context) : ConstraintLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.player_king_view_layout, this)
    }

    /**
     *
     * @param title 展示title
     * @param left 左侧球员数据展示数据
     * @param right 右侧球员数据展示数据
     */
    fun setViewData(
        title: String,
        left: PlayerKingValueModel?,
        right: PlayerKingValueModel?

    ) {
        findViewById<TextView>(R.id.kingPlayerTag).text = title

        //标题包含篮板时背景色不一样
        findViewById<ConstraintLayout>(R.id.playerKingRoot).apply {
            // A title containing the rebound word gets the grey-filled card; every other title
            // gets the white one.
            this.setBackgroundResource(if (title.contains("篮板")) R.drawable.common_bg_f6f8f9_stroke_ededed_radius6 else R.drawable.common_bg_white_stroke_ededed_radius6)
        }

        //计算百分比
        val leftVal = (left?.type_value?.toFloatOrNull() ?: 0f) * 100
        val rightVal = (right?.type_value?.toFloatOrNull() ?: 0f) * 100
        val leftHeight: Float
        val rightHeight: Float
        // Both heights are set to the larger value, so the leading player's bar is always 40dp and
        // the other is scaled. For example, "8.5" against "5.1" gives 850/850 → 40dp and 510/850 →
        // 24dp.
        if (leftVal > rightVal) {
            leftHeight = leftVal
            rightHeight = leftVal
        } else {
            leftHeight = rightVal
            rightHeight = rightVal
        }
        //左侧主队的数据显示  包含球员头像  球员姓名 球员号码 球员数据
        if (left == null) {
            // A missing player only sets the name to "-"; the avatar, number, value and bar keep
            // their previous state.
            findViewById<TextView>(R.id.kingLeftTeamName).text = "-"
        } else {
            Glide.with(context)
                .load(left.picUrl)
                .placeholder(R.mipmap.ic_bbk_player_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(25f))))
                .into(findViewById<ImageView>(R.id.kingLeftTeamShitLayout))
            findViewById<TextView>(R.id.kingLeftTeamShit).text =
                if (left.shirt_number.isNullOrEmpty().not()) {
                    "${left.shirt_number}号"
                } else {
                    "-"
                }
            findViewById<TextView>(R.id.kingLeftTeamName).text =
                if (left.player_name.isNullOrEmpty().not()) {
                    left.player_name
                } else {
                    "-"
                }
            // The bar is scaled, but the text shows type_value unchanged, as the raw string.
            findViewById<TextView>(R.id.kingLeftValue).text = left.type_value
            val layoutParams =
                findViewById<View>(R.id.kingLeftView).layoutParams as LayoutParams
            // If both values are 0 the ratio is 0/0, which is NaN, and NaN.toInt() is 0, so the
            // bar collapses.
            layoutParams.height = ((DisplayUtil.dp2px(
                context, 40f
            ) * (leftVal / leftHeight)).toInt())
        }


        //右侧客队的数据显示  包含球员头像  球员姓名 球员号码 球员数据
        if (right == null) {
            findViewById<TextView>(R.id.kingRightTeamName).text = "-"
        } else {
            Glide.with(context)
                .load(right.picUrl)
                .placeholder(R.mipmap.ic_bbk_player_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(25f))))
                .into(findViewById<ImageView>(R.id.kingRightTeamShitLayout))
            findViewById<TextView>(R.id.kingRightShit).text =
                if (right.shirt_number.isNullOrEmpty().not()) {
                    "${right.shirt_number}号"
                } else {
                    "-"
                }
            findViewById<TextView>(R.id.kingRightTeamName).text =
                if (right.player_name.isNullOrEmpty().not()) {
                    right.player_name
                } else {
                    "-"
                }
            findViewById<TextView>(R.id.kingRightValue).text = right.type_value
            val layoutParams =
                findViewById<View>(R.id.kingRightView).layoutParams as LayoutParams
            // This is the same ratio as on the left; if this side has the larger value, rightVal /
            // rightHeight is 1.
            layoutParams.height = (DisplayUtil.dp2px(
                context, 40f
            ) * (rightVal / rightHeight)).toInt()
        }
    }
}

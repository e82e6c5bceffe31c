/*
 * Binds one Poisson prediction item into two groups of three rows: one group uses the rec_score_*
 * fields and the other uses the rec_vs_* fields. For each row, onBind writes a percentage and a
 * value. It then compares that row's value with the group's hit field. When they are equal, both
 * texts take colorF52929 through mParseColor and the row's hit icon is shown. Otherwise the texts
 * take color333333 and the icon is GONE. Each view is looked up by id for every write, and the !!
 * calls make a missing id in the layout throw rather than be skipped.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ScorePoissonInfoVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<ScorePoissonInfoPresenter>(context, parent, R.layout.score_poisson_info_layout) {

    /**
     * Colour for a row whose value equals its group's hit field; parsed once per holder, not on
     * every bind.
     */
    val colorF52929 = Color.parseColor("#F52929")

    /**
     * Colour for any row whose value differs from its group's hit field.
     */
    val color333333 = Color.parseColor("#333333")

    /**
     * Turns a row's equality check straight into one of the two colours, so each call site passes
     * the comparison itself.
     */
    private fun mParseColor(selectColor: Boolean): Int = when (selectColor) {
        true -> colorF52929
        else -> color333333
    }

    override fun onBind(data: ScorePoissonInfoPresenter?, position: Int) {
        // An early return here leaves every view exactly as the previous bind set it.
        data ?: return
        val itemData = data.getItemData() ?: return

        // In every row the ...Score id receives the percentage field with "%" appended, and the
        // ...Bfb id receives the plain value, the reverse of what the ids suggest.
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalScore1)!!.text =
            itemData?.rec_score_t1_bfb + "%"
        // The same rec_score_hit_ret == rec_score_t1 test drives this colour, the value colour and
        // the icon below, so the three always agree for a row.
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalScore1)!!
            .setTextColor(mParseColor(itemData?.rec_score_hit_ret == itemData?.rec_score_t1))
        // The goal value gets the literal "球" suffix appended.
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalBfb1)!!.text =
            itemData?.rec_score_t1 + "球"
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalBfb1)!!
            .setTextColor(mParseColor(itemData?.rec_score_hit_ret == itemData?.rec_score_t1))
        // GONE rather than INVISIBLE, so a row without a hit keeps no space for the icon.
        containerView?.findViewById<ImageView>(R.id.poissonInfoGoalHit1)!!
            .visibility = if (itemData?.rec_score_hit_ret == itemData?.rec_score_t1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Second goal row, same pattern with the t2 fields. Each row is compared to the hit field
        // on its own, so equal values in two rows would highlight both.
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalScore2)!!.text =
            itemData?.rec_score_t2_bfb + "%"
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalScore2)!!
            .setTextColor(mParseColor(itemData?.rec_score_hit_ret == itemData?.rec_score_t2))
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalBfb2)!!.text =
            itemData?.rec_score_t2 + "球"
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalBfb2)!!
            .setTextColor(mParseColor(itemData?.rec_score_hit_ret == itemData?.rec_score_t2))
        containerView?.findViewById<ImageView>(R.id.poissonInfoGoalHit2)!!
            .visibility = if (itemData?.rec_score_hit_ret == itemData?.rec_score_t2) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Third goal row, same pattern with the t3 fields.
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalScore3)!!.text =
            itemData?.rec_score_t3_bfb + "%"
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalScore3)!!
            .setTextColor(mParseColor(itemData?.rec_score_hit_ret == itemData?.rec_score_t3))
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalBfb3)!!.text =
            itemData?.rec_score_t3 + "球"
        containerView?.findViewById<TextView>(R.id.poissonInfoGoalBfb3)!!
            .setTextColor(mParseColor(itemData?.rec_score_hit_ret == itemData?.rec_score_t3))
        containerView?.findViewById<ImageView>(R.id.poissonInfoGoalHit3)!!
            .visibility = if (itemData?.rec_score_hit_ret == itemData?.rec_score_t3) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The rec_vs group follows the same three-row pattern, with each row compared against
        // rec_vs_hit_ret instead.
        containerView?.findViewById<TextView>(R.id.poissonInfoBFScore1)!!.text =
            itemData?.rec_vs_t1_bfb + "%"
        containerView?.findViewById<TextView>(R.id.poissonInfoBFScore1)!!
            .setTextColor(mParseColor(itemData?.rec_vs_hit_ret == itemData?.rec_vs_t1))

        // Unlike the goal rows, the rec_vs value is shown as-is, with no suffix.
        containerView?.findViewById<TextView>(R.id.poissonInfoBFBfb1)!!.text =
            itemData?.rec_vs_t1
        containerView?.findViewById<TextView>(R.id.poissonInfoBFBfb1)!!
            .setTextColor(mParseColor(itemData?.rec_vs_hit_ret == itemData?.rec_vs_t1))
        containerView?.findViewById<ImageView>(R.id.poissonInfoBFHit1)!!
            .visibility = if (itemData?.rec_vs_hit_ret == itemData?.rec_vs_t1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Second rec_vs row, using the t2 fields.
        containerView?.findViewById<TextView>(R.id.poissonInfoBFScore2)!!.text =
            itemData?.rec_vs_t2_bfb + "%"

        containerView?.findViewById<TextView>(R.id.poissonInfoBFScore2)!!
            .setTextColor(mParseColor(itemData?.rec_vs_hit_ret == itemData?.rec_vs_t2))
        containerView?.findViewById<TextView>(R.id.poissonInfoBFBfb2)!!.text =
            itemData?.rec_vs_t2
        containerView?.findViewById<TextView>(R.id.poissonInfoBFBfb2)!!
            .setTextColor(mParseColor(itemData?.rec_vs_hit_ret == itemData?.rec_vs_t2))
        containerView?.findViewById<ImageView>(R.id.poissonInfoBFHit2)!!
            .visibility = if (itemData?.rec_vs_hit_ret == itemData?.rec_vs_t2) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Third rec_vs row, using the t3 fields.
        containerView?.findViewById<TextView>(R.id.poissonInfoBFScore3)!!.text =
            itemData?.rec_vs_t3_bfb + "%"
        containerView?.findViewById<TextView>(R.id.poissonInfoBFScore3)!!
            .setTextColor(mParseColor(itemData?.rec_vs_hit_ret == itemData?.rec_vs_t3))
        containerView?.findViewById<TextView>(R.id.poissonInfoBFBfb3)!!.text =
            itemData?.rec_vs_t3
        containerView?.findViewById<TextView>(R.id.poissonInfoBFBfb3)!!
            .setTextColor(mParseColor(itemData?.rec_vs_hit_ret == itemData?.rec_vs_t3))
        containerView?.findViewById<ImageView>(R.id.poissonInfoBFHit3)!!
            .visibility = if (itemData?.rec_vs_hit_ret == itemData?.rec_vs_t3) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}

/*
 * Binds one generic intel card in a list row. It reads the GenModel held by GenItemPresenter,
 * fills the report title, content and image, then the match league, teams, time and report count,
 * and sends taps to the model's jump URL. Views are looked up by id on every bind. When the match
 * part is null, its fields are cleared, so a reused row shows none of a previous item's match.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.news.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import app.link.UrlRouter
import app.util.DateUtils

/**
 * 描述 : 通用数据
 */
class GenItemVh(val context: Context, parent: ViewGroup) : BaseVh<GenItemPresenter>(
    context,
    parent,
    R.layout.gen_item_layout
) {

    /**
     * A null presenter or null item data skips the whole bind.
     */
    override fun onBind(data: GenItemPresenter?, position: Int) {
        data?.let {
            val dataModel = it.getItemData()
            dataModel?.let { model ->
                model.report_info?.let {
                    containerView?.findViewById<TextView>(R.id.genTitle)!!.text = it.title
                    containerView?.findViewById<TextView>(R.id.genContent)!!.text = it.content
                    // The image shows only when both the image object and its url are present;
                    // otherwise it is GONE and takes no space.
                    val iconVisibility = if (it.image != null && !it.image.url.isNullOrEmpty()) {
                        val layoutParams = containerView?.findViewById<WebImageView>(R.id.genImage)!!.layoutParams as ConstraintLayout.LayoutParams
                        // Width and height form a "w:h" ratio, e.g. 16 and 9 give "16:9", so
                        // ConstraintLayout keeps the image at that aspect.
                        layoutParams.dimensionRatio = "${it.image.width}:${it.image.height}"
                        // Assigning the params back makes the view request a new layout with the
                        // changed ratio.
                        containerView?.findViewById<WebImageView>(R.id.genImage)!!.layoutParams =
                            layoutParams
                        containerView?.findViewById<WebImageView>(R.id.genImage)!!.setImageURI(it.image.url)
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    containerView?.findViewById<WebImageView>(R.id.genImage)!!.visibility =
                        iconVisibility
                }
                model.match_info?.let {
                    containerView?.findViewById<TextView>(R.id.genLeagueName)!!.text =
                        it.tournament_name
                    // A null match_time is not formatted and leaves the time text empty.
                    val gentime = it.match_time?.let { time -> DateUtils.formatSmartTime(time) };
                    containerView?.findViewById<TextView>(R.id.genTeamsName)!!.text =
                        it.home_team_name + "vs" + it.away_team_name
                    containerView?.findViewById<TextView>(R.id.genGenTime)!!.text = gentime
                    val visibility =
                        if (model.report_count.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            containerView?.findViewById<TextView>(R.id.genGenNum)!!.text =
                                model.report_count + "条情报"
                            View.VISIBLE
                        }
                    containerView?.findViewById<TextView>(R.id.genGenNum)!!.visibility = visibility
                }
                // Without a match part, the match texts are cleared and the count is hidden, even
                // if report_count is set.
                if (model.match_info == null) {
                    containerView?.findViewById<TextView>(R.id.genLeagueName)!!.text = null
                    containerView?.findViewById<TextView>(R.id.genTeamsName)!!.text = null
                    containerView?.findViewById<TextView>(R.id.genGenTime)!!.text = null
                    containerView?.findViewById<TextView>(R.id.genGenNum)!!.visibility = View.GONE
                }
                // The tap handler is set on each bind, so it routes with the model bound here.
                itemView.setIntervalClickListener {
                    UrlRouter.route(it.context, model.jump_url)
                }
            }

        }
    }

}

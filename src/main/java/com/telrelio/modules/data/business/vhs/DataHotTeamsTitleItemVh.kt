/*
 * Binds the title row of the hot-ranking list. It sizes and loads the header image, shows the name
 * of the active filter, and passes filter taps back to the presenter's listener. The "more" area
 * reports the active filter's jump_url, while the filter area hands over the whole filter list.
 */
package com.telrelio.modules.data.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class DataHotTeamsTitleItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DataHotTeamsTitlePresenter>(
    context = context, parent = parent, layoutId = R.layout.data_hot_teams_title_item_layout
) {
    override fun onBind(data: DataHotTeamsTitlePresenter?, position: Int) {
        data?.let { presenter ->
            val model = presenter.model
            val layoutParams =
                containerView?.findViewById<ImageView>(R.id.dataHotRankTypeImage)!!.layoutParams
            // default image size when the model gives none
            layoutParams.width = model.img?.width ?: 261
            // Width and height fall back separately, so an img with only a width of 300 gives a
            // 300 by 57 image.
            layoutParams.height = model.img?.height ?: 57

            Glide.with(context)
                .load(model.img?.url)
                .into(containerView?.findViewById<ImageView>(R.id.dataHotRankTypeImage)!!)
            model.filter?.let {
                for (sbBean in it) {
                    // Entries whose active is anything but 1 are skipped; if several are active,
                    // the last one's name is the one left showing, and if none is active the text
                    // keeps its earlier value.
                    if (sbBean.active != 1) continue
                    containerView?.findViewById<TextView>(R.id.dataHotRankFilterText)!!.text =
                        sbBean.name
                }
            }
            containerView?.findViewById<View>(R.id.dataHotRankMoreLayout)!!.setIntervalClickListener {
                model.filter?.let {
                    if (it.isNotEmpty()) {
                        for (sbBean in it) {
                            if (sbBean.active != 1) continue
                            // This is called once for every active entry, so one active filter
                            // gives exactly one callback.
                            presenter.listener.onFilterSelected(sbBean.jump_url)
                        }
                    }
                }
            }
            containerView?.findViewById<View>(R.id.dataHotRankFilterLayout)!!.setIntervalClickListener {
                model.filter?.let { filters ->
                    if (filters.isNotEmpty()) {
                        presenter.listener.onFilterListChanged(filters)
                    }
                }
            }
        }
    }
}

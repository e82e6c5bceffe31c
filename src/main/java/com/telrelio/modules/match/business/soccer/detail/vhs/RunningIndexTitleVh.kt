/*
 * Binds a section header with a title, a two-tab SegmentTabLayout and a link label. The selected
 * tab is written back into the presenter and reported through its switch callback. Each bind
 * restores that tab from selectedIndex, so the choice survives view holder reuse. Tapping the
 * label routes either the subtitle or the note, depending on the tab selected at tap time.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class RunningIndexTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<RunningIndexTitlePresenter>(
    context,
    parent,
    R.layout.running_index_title_vh_layout
) {

    /**
     * Captures the presenter of the bind that created it; each bind installs a new instance.
     */
    private class TabSelectListener(
        private val data: RunningIndexTitlePresenter?
    ) : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            data?.selectedIndex = position
            data?.switch?.invoke(position)
        }

        override fun onTabReselect(position: Int) {}
    }

    override fun onBind(data: RunningIndexTitlePresenter?, position: Int) {
        containerView.findViewById<TextView>(R.id.runningIndexTitle).text = data?.title
        containerView.findViewById<SegmentTabLayout>(R.id.runningIndexTab)
            .setTabData(arrayOf("全场", "半场"))
        containerView.findViewById<SegmentTabLayout>(R.id.runningIndexTab)
            .setOnTabSelectListener(TabSelectListener(data))

        containerView.findViewById<TextView>(R.id.indexTitleContentView).text =
            "${ConfigDecryptor.secretKey?.index_detail}>"

        // The label is shown when either link target exists; with both empty it is INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (data?.subtitle.isNullOrEmpty()) {
            if (!data?.note.isNullOrEmpty()) {
                containerView.findViewById<TextView>(R.id.indexTitleContentView).visibility =
                    View.VISIBLE
            } else {
                containerView.findViewById<TextView>(R.id.indexTitleContentView).visibility =
                    View.INVISIBLE
            }
        } else {
            containerView.findViewById<TextView>(R.id.indexTitleContentView).visibility = View.VISIBLE
        }

        // The tab is read when tapped, not at bind time, so tab 0 routes the subtitle and any
        // other tab routes the note.
        containerView.findViewById<View>(R.id.indexTitleContentView).setIntervalClickListener {
            if (containerView.findViewById<SegmentTabLayout>(R.id.runningIndexTab).currentTab == 0) {
                UrlRouter.route(context, data?.subtitle)
            } else {
                UrlRouter.route(context, data?.note)
            }

        }

        containerView.findViewById<SegmentTabLayout>(R.id.runningIndexTab)
            .currentTab = data?.selectedIndex ?: 0
    }
}

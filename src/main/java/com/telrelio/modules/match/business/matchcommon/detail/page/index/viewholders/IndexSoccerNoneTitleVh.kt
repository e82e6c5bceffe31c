/*
 * Binds the title row of an odds index list: it shows a name and a company count, picks one of two
 * segment tab groups to show based on the row's type key, fills both tab groups with labels, and
 * shows an optional icon. Tapping a tab writes a boolean onto the bound presenter and then calls
 * that presenter's callback with the same value. The tab listeners are created on every bind and
 * hold the presenter passed in, so a recycled holder reports to the row it currently shows.
 * Tapping the icon opens a tips dialog with the row's detail text.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import com.telrelio.modules.match.business.matchcommon.detail.page.index.mvp.IndexKaiLiTipsDialog

/**
 * 赔率-页签标题
 */
class IndexSoccerNoneTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<IndexSoccerNoneTitlePresenter>(
        context,
        parent,
        R.layout.new_index_soccer_none_title_item_layout
    ) {

    /**
     * Does nothing when the presenter or its itemData is null, so the views keep whatever the
     * holder last showed.
     */
    override fun onBind(data: IndexSoccerNoneTitlePresenter?, position: Int) {
        data?.run {
            val itemData = data.itemData ?: return

            //标题名称
            containerView.findViewById<TextView>(R.id.titleName).text = itemData.startName

            //标题公司数
            containerView.findViewById<TextView>(R.id.companySzie).text =
                "（共${itemData.startId}家）"
            // Set visible on every bind because the score branch below hides it, so a recycled
            // holder that last showed a score row shows the count again for other types.
            containerView.findViewById<TextView>(R.id.companySzie).visibility = View.VISIBLE

            // endName is compared with IndexType keys: europe or kaili shows the europe/kaili tab
            // group, ball or score shows the size/score group, and any other value hides both
            // groups.
            when (itemData.endName) {
                IndexType.INDEX_TYPE_EUROPE.type, IndexType.INDEX_TYPE_KAI_LI.type -> {
                    containerView.findViewById<LinearLayout>(R.id.matchEuropeSwitchTabRoot).visibility =
                        View.VISIBLE
                    containerView.findViewById<LinearLayout>(R.id.matchSizeScoreSwitchTabRoot).visibility =
                        View.GONE
                }

                IndexType.INDEX_TYPE_BALL.type -> {
                    containerView.findViewById<LinearLayout>(R.id.matchEuropeSwitchTabRoot).visibility =
                        View.GONE
                    containerView.findViewById<LinearLayout>(R.id.matchSizeScoreSwitchTabRoot).visibility =
                        View.VISIBLE
                }

                IndexType.INDEX_TYPE_SCORE.type -> {
                    containerView.findViewById<LinearLayout>(R.id.matchEuropeSwitchTabRoot).visibility =
                        View.GONE
                    containerView.findViewById<LinearLayout>(R.id.matchSizeScoreSwitchTabRoot).visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(R.id.companySzie).visibility = View.GONE
                }

                else -> {
                    containerView.findViewById<LinearLayout>(R.id.matchEuropeSwitchTabRoot).visibility =
                        View.GONE
                    containerView.findViewById<LinearLayout>(R.id.matchSizeScoreSwitchTabRoot).visibility =
                        View.GONE
                }
            }

            //欧赔开丽切换
            containerView.findViewById<SegmentTabLayout>(R.id.matchEuropeSwitchTab).setTabData(
                arrayOf(
                    ConfigDecryptor.secretKey?.index_europe,
                    ConfigDecryptor.secretKey?.kaili
                )
            )
            // Setting a new listener on each bind replaces the one from the holder's previous row.
            containerView.findViewById<SegmentTabLayout>(R.id.matchEuropeSwitchTab)
                .setOnTabSelectListener(EuropeTabSelectListener(this))

            //大小比分切换
            containerView.findViewById<SegmentTabLayout>(R.id.matchSizeScoreSwitchTab).setTabData(
                arrayOf(
                    ConfigDecryptor.secretKey?.dx,
                    "比分"
                )
            )
            containerView.findViewById<SegmentTabLayout>(R.id.matchSizeScoreSwitchTab)
                .setOnTabSelectListener(SizeScoreTabSelectListener(this))

            //显示图标
            itemData.endId?.let {
                // endId is the drawable resource id of the tips icon.
                containerView.findViewById<ImageView>(R.id.title_icon).visibility =
                    View.VISIBLE
                containerView.findViewById<ImageView>(R.id.title_icon)
                    .setImageResource(it)
            } ?: run {
                // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                containerView.findViewById<ImageView>(R.id.title_icon).visibility =
                    View.INVISIBLE
            }

            //点击事件
            containerView.findViewById<View>(R.id.title_icon).setIntervalClickListener {

                // A null detailText is passed as an empty string.
                IndexKaiLiTipsDialog(
                    context,
                    itemData.detailText ?: ""
                ).show()
            }


        }
    }

    /**
     * Tab 0 is the first label passed to setTabData, so europeChecked is true only while that tab
     * is selected.
     */
    class EuropeTabSelectListener(private val presenter: IndexSoccerNoneTitlePresenter) :
        OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // The flag is stored before the callback runs, so code reading presenter.europeChecked
            // inside the callback sees the new value.
            presenter.europeChecked = position == 0
            presenter.changeEuropeListener.invoke(presenter.europeChecked)
        }

        /**
         * Left empty, so tapping the tab that is already selected changes no state and fires no
         * callback.
         */
        override fun onTabReselect(position: Int) {

        }
    }

    class SizeScoreTabSelectListener(private val presenter: IndexSoccerNoneTitlePresenter) :
        OnTabSelectListener {
        /**
         * Position 0 is the first label of the size/score group, so sizeScoreChecked becomes true
         * for it and false for the second tab.
         */
        override fun onTabSelect(position: Int) {
            presenter.sizeScoreChecked = position == 0
            presenter.changeSizeScoreListener.invoke(presenter.sizeScoreChecked)
        }

        override fun onTabReselect(position: Int) {

        }
    }
}

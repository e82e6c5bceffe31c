/*
 * Binds up to eight named entries from the presenter's item list onto eight fixed text views in
 * one layout. Tapping a view routes to that entry's jump URL. onBind walks the list in order, and
 * each entry's index alone picks its view, so list order decides placement. Entries past index 7
 * have no branch and are dropped. Views without a matching entry are not touched by this bind.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import app.link.UrlRouter

class GoldNumAvgBottomVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoldNumAvgBottomPresenter>(
        context,
        parent,
        R.layout.gold_num_avg_bottom_vh_layout
    ) {
    /**
     * Each bind only writes views for indices that exist in the list. A list of three entries
     * updates goalAvgView1 to goalAvgView3 and leaves views 4 to 8 as they were.
     */
    override fun onBind(data: GoldNumAvgBottomPresenter?, position: Int) {
        val itemData = data?.itemData

        // A null presenter, a null list or an empty list skips the loop entirely, so all eight
        // views keep their current text and listeners.
        if (itemData?.isNotEmpty() == true) {
            // Index 0 maps to goalAvgView1, index 1 to goalAvgView2, and so on up to index 7. The
            // same id is looked up twice per branch: once as a TextView for the name and once as a
            // View for the click.
            itemData.forEachIndexed { index, itemResult ->
                when (index) {

                    0 -> {
                        containerView.findViewById<TextView>(R.id.goalAvgView1).text =
                            itemResult.name
                        // The lambda captures this entry's itemResult. A tap therefore routes with
                        // the jumpUrl bound here, until a later bind replaces the listener.
                        containerView.findViewById<View>(R.id.goalAvgView1).setIntervalClickListener {
                            // Routing uses the context passed to the view holder's constructor,
                            // not the view's own context.
                            UrlRouter.instance.route(
                                context,
                                itemResult.jumpUrl
                            )
                        }
                    }

                    1 -> {
                        containerView.findViewById<TextView>(R.id.goalAvgView2).text =
                            itemResult.name
                        containerView.findViewById<View>(R.id.goalAvgView2).setIntervalClickListener {
                            UrlRouter.instance.route(
                                context,
                                itemResult.jumpUrl
                            )
                        }
                    }

                    2 -> {
                        containerView.findViewById<TextView>(R.id.goalAvgView3).text =
                            itemResult.name
                        containerView.findViewById<View>(R.id.goalAvgView3).setIntervalClickListener {
                            UrlRouter.instance.route(
                                context,
                                itemResult.jumpUrl
                            )
                        }
                    }

                    3 -> {
                        containerView.findViewById<TextView>(R.id.goalAvgView4).text =
                            itemResult.name
                        containerView.findViewById<View>(R.id.goalAvgView4).setIntervalClickListener {
                            UrlRouter.instance.route(
                                context,
                                itemResult.jumpUrl
                            )
                        }
                    }
                    4 -> {
                        containerView.findViewById<TextView>(R.id.goalAvgView5).text =
                            itemResult.name
                        containerView.findViewById<View>(R.id.goalAvgView5).setIntervalClickListener {
                            UrlRouter.instance.route(
                                context,
                                itemResult.jumpUrl
                            )
                        }
                    }
                    5 -> {
                        containerView.findViewById<TextView>(R.id.goalAvgView6).text =
                            itemResult.name
                        containerView.findViewById<View>(R.id.goalAvgView6).setIntervalClickListener {
                            UrlRouter.instance.route(
                                context,
                                itemResult.jumpUrl
                            )
                        }
                    }
                    6 -> {
                        containerView.findViewById<TextView>(R.id.goalAvgView7).text =
                            itemResult.name
                        containerView.findViewById<View>(R.id.goalAvgView7).setIntervalClickListener {
                            UrlRouter.instance.route(
                                context,
                                itemResult.jumpUrl
                            )
                        }
                    }
                    // This is the last handled index. The when has no else, so a ninth entry or
                    // more is ignored without error.
                    7 -> {
                        containerView.findViewById<TextView>(R.id.goalAvgView8).text =
                            itemResult.name
                        containerView.findViewById<View>(R.id.goalAvgView8).setIntervalClickListener {
                            UrlRouter.instance.route(
                                context,
                                itemResult.jumpUrl
                            )
                        }
                    }
                }
            }
        }
    }
}

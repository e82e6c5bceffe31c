/*
 * Binds one card in the recommended-expert strip from the presenter's itemData and its nested
 * userInfo, filling in the avatar, article badge, two level icons, name and wallValue text.
 * Tapping anywhere on the card opens that user's page and logs a click event.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.HomeNavigator
import analytics.AnalyticsTracker
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import image.ImageLoader

class VHomeRecProfessorItemVh(val context: Context, parent: ViewGroup) : BaseVh<HomeRecProfessorItemPresenter>(context, parent, R.layout.v_home_rec_professor_item_layout) {

    override fun onBind(data: HomeRecProfessorItemPresenter?, position: Int) {
        ((data ?: return).itemData ?: return).run {
            containerView!!.findViewById<WebImageView>(R.id.vHomeRecProfessorIcon).apply {
                ImageLoader.loadImage(this, userInfo?.avatarUrl?.url)
            }
            // A null userInfo or a null count is treated as zero, which hides the badge; any
            // positive count is shown as its number.
            if ((userInfo?.articleCount ?: 0) > 0) {
                containerView!!.findViewById<TextView>(R.id.vHomeRecProfessorArticleTag).run {
                    visibility = View.VISIBLE
                    text = userInfo?.articleCount.toString()
                }
            } else {
                containerView!!.findViewById<TextView>(R.id.vHomeRecProfessorArticleTag).run {
                    visibility = View.GONE
                }
            }
            containerView!!.findViewById<WebImageView>(R.id.vHomeRecProfessorLevelOneTag).run {
                setImageURI(userInfo?.rightIcon)

            }
            containerView!!.findViewById<WebImageView>(R.id.vHomeRecProfessorLevelTwoTag).run {
                setImageURI(userInfo?.bottomIcon)
            }
            containerView!!.findViewById<TextView>(R.id.vHomeRecProfessorName).run {
                text = userInfo?.nickname
            }
            containerView!!.findViewById<TextView>(R.id.vHomeRecProfessorRatio).run {
                text = wallValue
            }
            // The click opens the page for userInfo's uid, which may be null, and then logs the
            // event.
            itemView.setIntervalClickListener {
                HomeNavigator.openHome(context, userInfo?.uid)
                AnalyticsTracker.onEvent("vzhan_click_wall_dv", hashMapOf<String, String>().apply {
                    // A null tag is sent as an empty string.
                    put("expert_tab", data.getTag().orEmpty());
                    // Positions are reported 1-based, so adapter position 0 is sent as "1".
                    put("position", (position + 1).toString())
                })

            }
        }
    }
}

/*
 * Binds the recommendation page's top carousel: onBind hands the presenter's banners to the
 * XBanner, then installs an image loader and a click listener on it. Each slide uses one layout;
 * ad entries (CommonAdsResp) show only a picture, while CommonBannerAiModel entries also fill a
 * match card with tournament, start time and both teams. Only ad slides react to taps, by routing
 * to their url and recording an ad click.
 */
package com.telrelio.modules.home.business.maintab.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.home.business.maintab.banner.CommonBannerAiModel
import com.stx.xhb.androidx.XBanner
import image.ImageLoader
import app.link.UrlRouter

class PageRecBannerVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<PageRecBannerPresenter>(context,parent, R.layout.home_main_page_rec_banner) {

    /**
     * Renders the match start time, which is passed as epoch milliseconds, as month/day and
     * 24-hour time.
     */
    private val dateFormat = java.text.SimpleDateFormat("MM/dd HH:mm")

    override fun onBind(data: PageRecBannerPresenter?, position: Int) {
        // Nothing to show: return before touching the XBanner, so it keeps whatever it was given
        // earlier.
        if (data?.banners.isNullOrEmpty()) {
            return
        }
        containerView?.findViewById<XBanner>(R.id.bannerView)!!.setBannerData(
            R.layout.common_banner_style_ai,
            data?.banners!!
        )
        (containerView?.findViewById<XBanner>(R.id.bannerView))!!.loadImage { banner, model, view, position ->
            if (model is CommonAdsResp) {
                // Visibility is set in both branches because every slide shares one layout, so a
                // view last used for a match card must hide its overlay.
                view.findViewById<ConstraintLayout>(R.id.bannerAIContentLayout).visibility =
                    View.GONE
                val idDraweeView = view.findViewById<WebImageView>(R.id.bannerImg)
                ImageLoader.loadWithPlaceholder(
                    idDraweeView,
                    model.xBannerUrl as String?,
                    R.mipmap.banner_holder_one
                )
            } else if (model is CommonBannerAiModel) {
                view.findViewById<ConstraintLayout>(R.id.bannerAIContentLayout).visibility =
                    View.VISIBLE
                val idDraweeView = view.findViewById<WebImageView>(R.id.bannerImg)
                ImageLoader.load(
                    idDraweeView,
                    model.xBannerUrl as String?,
                )
                val match = model.match
                val tournament = match?.tournament
                view.findViewById<TextView>(R.id.tourName).text = tournament?.tournamentName
                view.findViewById<TextView>(R.id.matchTime).text =
                    match?.startTime?.let { dateFormat.format(it.toLong()) }

                // When the tournament asks for reversal the two teams swap sides: the away team's
                // name and logo go to the left slot and the home team's to the right.
                val needReverse = tournament?.needReverse() == true
                val homeInfo = match?.homeInfo
                val awayInfo = match?.awayInfo
                val homeLogo = if (needReverse) awayInfo?.logo else homeInfo?.logo
                val homeName = if (needReverse) awayInfo?.teamName else homeInfo?.teamName
                val awayLogo = if (needReverse) homeInfo?.logo else awayInfo?.logo
                val awayName = if (needReverse) homeInfo?.teamName else awayInfo?.teamName

                view.findViewById<TextView>(R.id.leftTeamName).text =
                    homeName
                view.findViewById<TextView>(R.id.rightTeamName).text =
                    awayName

                val homeIcon = view.findViewById<WebImageView>(R.id.leftTeamIcon)
                ImageLoader.loadThumbnail(
                    homeIcon,
                    homeLogo?.simgUrl
                )

                val awayIcon = view.findViewById<WebImageView>(R.id.rightTeamIcon)
                ImageLoader.loadThumbnail(
                    awayIcon,
                    awayLogo?.simgUrl
                )
            }
        }
        // Only CommonAdsResp slides are handled; taps on match cards do nothing here.
        containerView?.findViewById<XBanner>(R.id.bannerView)!!.setOnItemClickListener { banner, model, view, position ->
            if (model is CommonAdsResp) {
                UrlRouter.route(context, model.url)

                // Logged after routing, under a fixed label for this slot, with the ad's url,
                // content and id.
                com.telrelio.modules.businesscommon.event.AdClickTracker.trackAdClick(
                    "首页-推荐顶部广告位",
                    model.url,
                    model.content, model.id
                )
            }
        }

    }
}

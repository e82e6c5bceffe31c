/*
 * Binds a MatchTournamentGeniusModel onto a card inflated into this FrameLayout. The tag, nickname
 * and price go straight into text views. The avatar url, article count and the two icon fields are
 * passed on to PersonHeaderPartView.setUserInfo for the header part.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusModel

/**
 * 锦标赛达人
 */
class TournamentGeniusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.tournament_genius_view_layout, this)
    }

    /**
     * Every call overwrites all four displayed fields, so the view can be rebound with another
     * model.
     */
    fun setViewData(model: MatchTournamentGeniusModel) {
        findViewById<TextView>(R.id.tournamentGeniusTag).text = model.userTag

        // The safe call means a model without an avatar passes a null url on to setUserInfo.
        findViewById<PersonHeaderPartView>(R.id.geniusPersonPartView)
            .setUserInfo(
                model.avatar?.url,
                model.articleCount,
                model.bottomIcon,
                model.rightIcon
            )

        findViewById<TextView>(R.id.geniusNameView).text = model.nickName

        findViewById<TextView>(R.id.geniusPriceView).text = model.price
    }

}

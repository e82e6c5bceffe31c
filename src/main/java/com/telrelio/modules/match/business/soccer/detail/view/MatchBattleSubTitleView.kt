/*
 * Builds the header row of a match battle table, configuring it once in the constructor from three
 * inputs: sportId, the reverse flag and the global AppConfigManager odds switch. The sportId
 * branch sets the column captions from ConfigDecryptor.secretKey and their widths. The reverse
 * branch orders the two team labels. The odds block runs last, so it decides the final visibility
 * of every caption. Nothing is recomputed later, so a different sportId or reverse needs a new
 * view.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class MatchBattleSubTitleView : LinearLayout {

    val sportId: String?
    val reverse: Boolean?

    constructor(context: Context?, sportId: String?, reverse: Boolean?) : super(context) {
        this.sportId = sportId
        this.reverse = reverse
        LayoutInflater.from(context)
            .inflate(R.layout.match_battle_sub_title_vh_layout, this)

        val asTitleParams = findViewById<TextView>(R.id.battleTeamAsTitle).layoutParams
        val tlTitleParams = findViewById<TextView>(R.id.battleTeamTlTitle).layoutParams
        // Only sportId "2" gets the 45dp let_score and total_score captions with the corner
        // caption hidden. Any other value, including null, gets the 35dp index_asia and dx
        // captions.
        if (sportId == "2") {
            findViewById<TextView>(R.id.battleTeamAsTitle).text =
                ConfigDecryptor.secretKey?.let_score
            findViewById<TextView>(R.id.battleTeamTlTitle).text =
                ConfigDecryptor.secretKey?.total_score
            findViewById<TextView>(R.id.battleTitleCorner).visibility = View.GONE
            // The params object is edited in place and then set back on the TextView, which makes
            // it lay out again with the new width.
            asTitleParams.width = DpiUtil.dp2px(45f)
            findViewById<TextView>(R.id.battleTeamAsTitle).layoutParams = asTitleParams
            tlTitleParams.width = DpiUtil.dp2px(45f)
            findViewById<TextView>(R.id.battleTeamTlTitle).layoutParams = tlTitleParams
        } else {
            findViewById<TextView>(R.id.battleTeamAsTitle).text =
                ConfigDecryptor.secretKey?.index_asia
            findViewById<TextView>(R.id.battleTeamTlTitle).text =
                ConfigDecryptor.secretKey?.dx
            findViewById<TextView>(R.id.battleTitleCorner).visibility = View.VISIBLE

            asTitleParams.width = DpiUtil.dp2px(35f)
            findViewById<TextView>(R.id.battleTeamAsTitle).layoutParams = asTitleParams
            tlTitleParams.width = DpiUtil.dp2px(35f)
            findViewById<TextView>(R.id.battleTeamTlTitle).layoutParams = tlTitleParams
        }

        // A null reverse is treated like false, which keeps the home label on the left.
        if (reverse == true) {
            findViewById<TextView>(R.id.battleLeftView).text = "客队"
            findViewById<TextView>(R.id.battleRightView).text = "主队"
        } else {
            findViewById<TextView>(R.id.battleLeftView).text = "主队"
            findViewById<TextView>(R.id.battleRightView).text = "客队"
        }

        // With isAboutOdds on, all three captions are hidden whatever the sportId. Otherwise both
        // captions are shown, and the corner caption follows the sportId "2" rule again.
        if (AppConfigManager.instanceLazy.isAboutOdds) {
            findViewById<TextView>(R.id.battleTeamAsTitle).visibility = View.GONE
            findViewById<TextView>(R.id.battleTeamTlTitle).visibility = View.GONE
            findViewById<TextView>(R.id.battleTitleCorner).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.battleTeamAsTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.battleTeamTlTitle).visibility = View.VISIBLE
            if (sportId == "2") {
                findViewById<TextView>(R.id.battleTitleCorner).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.battleTitleCorner).visibility = View.VISIBLE
            }
        }
    }
}

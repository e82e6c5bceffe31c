/*
 * Gson model of three streak entries read from streak_as_win, streak_tl_over and streak_win. Each
 * entry is a GlobalItemModel and is null when the back end omits it.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GlobalModel {
    /**
     * 即未来赛程球队(连胜需点红,后台无连胜则不返回)
     */
    @SerializedName("streak_as_win")
    val streakAsWin: GlobalItemModel? = null

    /**
     * 即未来赛程球队（连大需点红，后台无连大则不返回）
     */
    @SerializedName("streak_tl_over")
    val streakTlOver: GlobalItemModel? = null

    /**
     * 即未来赛程球队(连胜需点红,后台无连胜则不返回)
     */
    @SerializedName("streak_win")
    val streakWin: GlobalItemModel? = null
}

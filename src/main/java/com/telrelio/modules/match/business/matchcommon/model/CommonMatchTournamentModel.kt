/*
 * Holds a tournament's display names and a reverse flag mapped from JSON keys; each name getter
 * returns a fixed placeholder text when the stored value is null or empty.
 */
package com.telrelio.modules.match.business.matchcommon.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
open class CommonMatchTournamentModel : Serializable {
    @SerializedName("tournament_name")
    private var _cnAlias: String? = null

    var cnAlias: String?
        get() = if (TextUtils.isEmpty(_cnAlias)) "暂无" else _cnAlias
        set(value) {
            _cnAlias = value
        }

    @SerializedName("team_name_en")
    private var _enAlias: String? = null


    var enAlias: String?
        get() = if (TextUtils.isEmpty(_enAlias)) "暂无" else _enAlias
        set(value) {
            _enAlias = value
        }

    @SerializedName("reverse")
    var reverse: Int? = null

    fun needReverse(): Boolean {
        // True only when reverse is exactly 1; null or any other value gives false.
        return reverse?.let { return it == 1 } ?: false
    }
}

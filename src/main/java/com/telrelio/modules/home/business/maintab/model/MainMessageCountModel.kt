/*
 * Carries the unread message count, which stays null when the response lacks message_unread_num.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MainMessageCountModel {
    @SerializedName("message_unread_num")
    val messageUnreadNum: Int? = null
}

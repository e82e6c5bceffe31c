/*
 * Gson model holding only the wallet_jump_url field; @Keep stops shrinkers removing it.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VArticleBaseWalletResponse {
    @SerializedName("wallet_jump_url")
    val wallet_jump_url:String? = null
}

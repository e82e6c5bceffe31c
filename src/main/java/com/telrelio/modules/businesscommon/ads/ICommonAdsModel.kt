/*
 * A common read-only view of an ad's id, image URL and jump URL, each of which can be null.
 */
package com.telrelio.modules.businesscommon.ads

import androidx.annotation.Keep

@Keep
interface ICommonAdsModel {
    fun adId(): String?
    fun adImgUrl(): String?
    fun adJumpUrl(): String?
}

// Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.androidx.entity), which no registry serves: a banner
// slide with no title; subclasses give the picture.
package com.stx.xhb.androidx.entity

import androidx.annotation.Keep

@Keep
abstract class SimpleBannerInfo : BaseBannerInfo {
    override fun getXBannerTitle(): String? = null
}

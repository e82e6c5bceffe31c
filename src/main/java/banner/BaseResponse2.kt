package banner

import androidx.annotation.Keep

/**
 * Base of response models that the ad banners show: a banner slide with no title; subclasses give
 * the picture.
 */
@Keep
abstract class BaseResponse2 : BannerItem {
    override fun getXBannerTitle(): String? = null
}

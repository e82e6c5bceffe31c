package com.telrelio.modules.home.business.maintab.banner

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import com.telrelio.core.json.styleparser.StyleClazzItem
import com.telrelio.core.json.styleparser.StyleClazzMap
import com.telrelio.core.json.styleparser.StyleData
import com.telrelio.core.json.styleparser.StyleDataTypeFactory
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import java.lang.reflect.Type

/**
 * One slide of the recommend banner: StyleDataTypeFactory reads its style and parses data into the mapped class, so
 * callers type-check data before use.
 */
@JsonAdapter(StyleDataTypeFactory::class)
@StyleClazzMap(
    styleClazz = [
        StyleClazzItem(clazz = CommonAdsResp::class, style = "ad"),
        StyleClazzItem(clazz = CommonBannerAiModel::class, style = "ai_match"),
    ]
)
@Keep
class CommonBannerStyleModel : StyleData<Any>() {
    companion object {
        /** The type of a list of slides, as the banner requests answer. */
        fun getListType(): Type = object : TypeToken<List<CommonBannerStyleModel>>() {}.type

        fun responseType(): Type = getListType()
    }
}

package com.telrelio.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.telrelio.core.json.styleparser.StyleClazzItem
import com.telrelio.core.json.styleparser.StyleClazzMap
import com.telrelio.core.json.styleparser.StyleData
import com.telrelio.core.json.styleparser.StyleDataTypeFactory
import com.telrelio.modules.businessbase.vhs.empty.CommonListEmptyItemModel
import com.telrelio.modules.businesscommon.ads.CommonAdsItemModel
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel

/**
 * 大V号文章列表的一项，按style解析成对应的数据类，调用方需要先判断类型。
 */
@JsonAdapter(StyleDataTypeFactory::class)
@StyleClazzMap(
    styleClazz = [
        StyleClazzItem(clazz = CommonListEmptyItemModel::class, style = "empty"),
        StyleClazzItem(clazz = CommonAdsItemModel::class, style = "ad"),
        StyleClazzItem(clazz = CommonArticleModel::class, style = "article"),
        StyleClazzItem(clazz = HomeArticleLiaoModel::class, style = "ml_article"),
        StyleClazzItem(clazz = HomeArticleLiaoModel::class, style = "dv_article"),
        StyleClazzItem(clazz = VLzcArticleModel::class, style = "dv_lzc_article"),
        StyleClazzItem(clazz = VHomeGodModel::class, style = "dv_god")
    ]
)
@Keep
class VHomeListModel : StyleData<Any>()

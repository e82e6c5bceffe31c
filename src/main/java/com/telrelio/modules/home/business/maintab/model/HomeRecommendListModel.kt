/*
 * Defines the element type of the home feed list, where each JSON item becomes one of several
 * style-keyed model classes instead of one fixed type. Gson hands this type to
 * StyleDataTypeFactory, and the class carries the style-to-class table that goes with it.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.telrelio.core.json.styleparser.StyleClazzItem
import com.telrelio.core.json.styleparser.StyleClazzMap
import com.telrelio.core.json.styleparser.StyleData
import com.telrelio.core.json.styleparser.StyleDataTypeFactory
import com.telrelio.modules.businessbase.vhs.empty.CommonListEmptyItemModel
import com.telrelio.modules.businesscommon.ads.CommonAdsItemModel
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

/**
 * Each entry pairs a style string with a model class. Both "ml_article" and "dv_article" map to
 * HomeArticleLiaoModel, so the ten styles resolve to nine classes.
 */
@JsonAdapter(StyleDataTypeFactory::class)
@StyleClazzMap(
    styleClazz = [
        StyleClazzItem(clazz = CommonListEmptyItemModel::class, style = "empty"),
        StyleClazzItem(clazz = CommonAdsItemModel::class, style = "ad"),
        StyleClazzItem(clazz = CommonArticleModel::class, style = "article"),
        StyleClazzItem(clazz = HomeArticleLiaoModel::class, style = "ml_article"),
        StyleClazzItem(clazz = HomeArticleLiaoModel::class, style = "dv_article"),
        StyleClazzItem(clazz = HomeRecGameListModel::class, style = "recommend_game"),
        StyleClazzItem(clazz = HomeRecUserListModel::class, style = "recommend_follow"),
        StyleClazzItem(clazz = HomeRecCircleListModel::class, style = "ball_circle_topic"),
        StyleClazzItem(clazz = HomeRecStarListModel::class, style = "video_topic"),
        StyleClazzItem(clazz = VLzcArticleModel::class, style = "dv_lzc_article")
    ]
)
/**
 * The body is empty, so all data comes from StyleData. Its type argument is Any, which admits
 * every listed class.
 */
@Keep
class HomeRecommendListModel : StyleData<Any>()

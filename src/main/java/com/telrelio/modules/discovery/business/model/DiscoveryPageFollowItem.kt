/*
 * Rows are read through StyleDataTypeFactory, which is set with JsonAdapter, rather than through
 * Gson's default field mapping. The annotation pairs five distinct style values with five distinct
 * model classes: user, recommend_follow, empty, dv_article and dv_lzc_article.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.telrelio.core.json.styleparser.StyleClazzItem
import com.telrelio.core.json.styleparser.StyleClazzMap
import com.telrelio.core.json.styleparser.StyleData
import com.telrelio.core.json.styleparser.StyleDataTypeFactory
import com.telrelio.modules.businessbase.vhs.empty.CommonListEmptyItemModel
import com.telrelio.modules.businesscommon.usertrend.model.CommonUserTrendModel
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.model.HomeRecUserListModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

/**
 * One row of the Discovery follow / user lists (/explore/list); its style decides the payload class.
 */
@JsonAdapter(StyleDataTypeFactory::class)
@StyleClazzMap(
    styleClazz = [
        StyleClazzItem(clazz = CommonUserTrendModel::class, style = "user"),
        StyleClazzItem(clazz = HomeRecUserListModel::class, style = "recommend_follow"),
        StyleClazzItem(clazz = CommonListEmptyItemModel::class, style = "empty"),
        StyleClazzItem(clazz = HomeArticleLiaoModel::class, style = "dv_article"),
        StyleClazzItem(clazz = VLzcArticleModel::class, style = "dv_lzc_article")
    ]
)
/**
 * Because the type parameter is Any, code that reads a row gets no compile-time payload type, and
 * it must check or cast the payload before using it.
 */
@Keep
class DiscoveryPageFollowItem : StyleData<Any>()

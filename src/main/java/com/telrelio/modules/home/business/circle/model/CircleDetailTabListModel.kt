package com.telrelio.modules.home.business.circle.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.telrelio.core.json.styleparser.StyleClazzItem
import com.telrelio.core.json.styleparser.StyleClazzMap
import com.telrelio.core.json.styleparser.StyleData
import com.telrelio.core.json.styleparser.StyleDataTypeFactory

/**
 * Each list item is parsed by its style key: "article" becomes CircleArticleListModel,
 * "recommend_user" becomes CircleDetailRecUserModel.
 */
@JsonAdapter(StyleDataTypeFactory::class)
@StyleClazzMap(
    [StyleClazzItem(CircleArticleListModel::class, "article"),
    StyleClazzItem(CircleDetailRecUserModel::class, "recommend_user")
])
@Keep
class CircleDetailTabListModel: StyleData<Any>() {
}

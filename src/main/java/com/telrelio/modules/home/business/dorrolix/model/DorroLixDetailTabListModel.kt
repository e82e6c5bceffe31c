package com.telrelio.modules.home.business.dorrolix.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.telrelio.core.json.styleparser.StyleClazzItem
import com.telrelio.core.json.styleparser.StyleClazzMap
import com.telrelio.core.json.styleparser.StyleData
import com.telrelio.core.json.styleparser.StyleDataTypeFactory

/**
 * Each list item is parsed by its style key: "article" becomes DorroLixArticleListModel,
 * "recommend_user" becomes DorroLixDetailRecUserModel.
 */
@JsonAdapter(StyleDataTypeFactory::class)
@StyleClazzMap(
    [StyleClazzItem(DorroLixArticleListModel::class, "article"),
    StyleClazzItem(DorroLixDetailRecUserModel::class, "recommend_user")
])
@Keep
class DorroLixDetailTabListModel: StyleData<Any>() {
}

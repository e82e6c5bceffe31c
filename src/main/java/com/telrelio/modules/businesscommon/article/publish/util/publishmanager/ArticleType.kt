/*
 * Article kinds, each carrying the integer sent as the type parameter.
 */
package com.telrelio.modules.businesscommon.article.publish.util.publishmanager

/**
 * 发布的文章类型，value同CommonArticleModel的type：1普通文章 2预测文章
 */
enum class ArticleType(val value: Int) {
    Normal(1),
    Predict(2)
}

/*
 * Turns article data into list items: a video item when the model has video info, otherwise an
 * ArticleCallback. Null or non-article input gives null.
 */
package com.telrelio.modules.businesscommon.article.vhs

import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 把文章数据变成列表项：有视频的是视频文章，其余是普通 / 预测文章。不是文章的返回null。
 */
object ArticleItemFactory {

    @JvmStatic
    @JvmOverloads
    fun createArticleItem(
        model: CommonArticleModel?,
        showMatchInfo: Boolean = true,
        showFollow: Boolean = true,
        showAuthor: Boolean = true
    ): Any? {
        if (model == null) return null
        // Follow visibility is set after construction because ArticleCallback takes no such
        // argument.
        return ArticleCallback(model, showMatchInfo, showAuthor).also { it.setShowFollow(showFollow) }
    }

    /**
     * displayTeam为false时不显示关联比赛
     */
    @JvmStatic
    @JvmOverloads
    fun create(model: Any?, displayTeam: Boolean = true): Any? =
        createArticleItem(model as? CommonArticleModel, showMatchInfo = displayTeam)

    @JvmStatic
    fun createVideoItem(model: CommonArticleModel?, videoScene: String?): Any? {
        if (model == null) return null
        return ArticleFeedItem(model, videoScene)
    }

    /**
     * 有视频的用视频文章，否则用普通文章
     */
    @JvmStatic
    fun createItem(model: CommonArticleModel?, videoScene: String?): Any? {
        if (model == null) return null
        // Null or empty videoInfo picks the article item, with all display flags at their
        // defaults.
        return if (!model.videoInfo.isNullOrEmpty()) createVideoItem(model, videoScene) else createArticleItem(model)
    }
}

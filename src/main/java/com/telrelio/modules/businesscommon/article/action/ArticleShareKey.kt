package com.telrelio.modules.businesscommon.article.action

/**
 * The constructor takes a share type and article id but stores neither.
 */
internal class ArticleShareKey(
    shareType: String?,
    articleId: String?
) {
    companion object
}

package com.telrelio.modules.businesscommon.article.publish.page

import android.net.Uri

/**
 * Holds an optional URI and optional text for one article attachment.
 */
class ArticleAttachment(
    val uri: Uri? = null,
    val text: String? = null
)

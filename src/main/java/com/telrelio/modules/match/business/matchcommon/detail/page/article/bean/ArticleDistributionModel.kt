package com.telrelio.modules.match.business.matchcommon.detail.page.article.bean

import androidx.annotation.Keep

/**
 * 方案分布
 */
@Keep
class ArticleDistributionModel {
}

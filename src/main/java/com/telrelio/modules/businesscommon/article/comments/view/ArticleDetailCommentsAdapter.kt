package com.telrelio.modules.businesscommon.article.comments.view

import com.telrelio.core.view.rv.groupadapter.ChildAdapter

/**
 * 评论详情页里一级评论下面的回复列表
 */
class ArticleDetailCommentsAdapter : ChildAdapter()

package com.telrelio.modules.businesscommon.article.comments.view

/**
 * 文章详情页里内嵌回复的点击
 */
interface InnerCommentCallback : DayCallback

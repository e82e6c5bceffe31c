package com.telrelio.modules.businesscommon.article.comments.model;

import androidx.annotation.Keep;

import com.telrelio.modules.businesscommon.model.CommonUserModel;

/**
 * 评论的作者
 */
@Keep
public class ArticleCommentUserModel extends CommonUserModel {
}

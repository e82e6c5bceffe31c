/*
 * View contract for the native article detail page, extending ArticleDetailView with the callbacks
 * the presenter uses to render the article, author block and comments with their total. It also
 * shows payment results and error messages and gives access to the host Fragment.
 */
package com.telrelio.modules.businesscommon.article.detailnative.page

import androidx.fragment.app.Fragment
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.article.detail.ArticleDetailView
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleAuthorPresenter

/**
 * **Description:** 文章详情界面 NativeView
 *
 */
interface ArticleDetailNativeView : ArticleDetailView {

    /**
     * 渲染部分文章
     */
    fun renderArticleList(list: List<Any>?, title: String? = null)

    /**
     * 展示支付结果
     */
    fun showPayResult(payResult: Int?, orderNo: String?)

    /**显示评论总数**/
    fun showCommentTotal(total: Int?, subtitle: String?)

    /**
     * 追加评论
     */
    fun appendComment(commentModel: ArticleCommentModel?)

    /**
     * 获取宿主Fragment
     */
    fun getHostFragment(): Fragment?

    fun renderDetail(authorVh: ArticleAuthorPresenter?, detailData: ArticleDetailResp?)

    fun dismissLoading2()

    /**
     * The message parameter is nullable, so a call may come without any text.
     */
    fun showErrorMessage(message: String?)

}

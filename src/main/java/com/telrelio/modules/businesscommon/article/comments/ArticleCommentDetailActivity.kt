/*
 * Launches a screen showing the detail of one comment, whose only content is
 * ArticleCommentDetailFragment. The launcher writes its arguments into intent extras under the
 * fragment's own key constants, and both opening and closing skip the window transition animation.
 */
package com.telrelio.modules.businesscommon.article.comments

import android.app.Activity
import android.content.Intent
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel

class ArticleCommentDetailActivity : SingleFragmentActivity() {

    companion object {

        /**
         * Returns without starting anything when the article id, first comment id or first comment
         * is null, so the fragment is only opened with all three present.
         */
        fun startActivity(
            context: Activity,
            articleId: String?,
            firstCommentId: String?,
            firstComment: ArticleCommentModel?,
            openKeyboard: Boolean
        ) {
            if (articleId == null || firstCommentId == null || firstComment == null) {
                return
            }
            val intent = Intent(context, ArticleCommentDetailActivity::class.java)
            intent.putExtra(ArticleCommentDetailFragment.ARG_ARTICLE_ID, articleId)
            intent.putExtra(ArticleCommentDetailFragment.ARG_FIRST_COMMENT_ID, firstCommentId)
            intent.putExtra(ArticleCommentDetailFragment.ARG_FIRST_COMMENT, firstComment)
            intent.putExtra(ArticleCommentDetailFragment.ARG_OPEN_KEYBOARD, openKeyboard)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }

    override fun createFragment(): ArticleCommentDetailFragment {
        return ArticleCommentDetailFragment()
    }

    override fun finish() {
        super.finish()
        // Zero enter and exit resources after finish pair with FLAG_ACTIVITY_NO_ANIMATION at
        // launch, so the screen also closes without a transition.
        overridePendingTransition(0, 0)
    }
}

/*
 * Hosts the article creation screen, where the single-fragment base activity shows the fragment
 * returned by createFragment.
 */
package com.telrelio.modules.businesscommon.article.publish.page

import android.os.Bundle
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 文章创建页面
 *
 */
class ArticlePublishActivity : SingleFragmentActivity() {

    companion object ArticlePublishActivityCompanion {

    }

    /**
     * Returns a new ArticlePublishFragment on each call.
     */
    override fun createFragment(): ArticlePublishFragment
            = ArticlePublishFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

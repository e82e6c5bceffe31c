/*
 * Activity that hosts the reward ranking fragment: start puts the article id and reward type into
 * the intent, onCreate reads them back, and createFragment copies them into the fragment's
 * arguments under the same keys.
 */
package com.telrelio.modules.businesscommon.article.detailnative.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * **Description:** 打赏排行活动
 *
 */
class ArticleRewardListActivity : SingleFragmentActivity() {

    private var articleId: String? = null
    private var rewardType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either value stays null when the intent has no extras or lacks that key.
        articleId = intent?.extras?.getString("article_id")
        rewardType = intent?.extras?.getString("type")
    }

    override fun createFragment(): Fragment {
        return ArticleRewardListFragment().apply {
            val bundle = Bundle()
            bundle.putString("article_id", articleId)
            bundle.putString("type", rewardType)
            arguments = bundle
        }
    }

    companion object {
        /**
         * The article id may be null while type is required; both are passed as string extras.
         */
        fun start(context: Context, articleId: String?, type: String) {
            val intent = Intent(context, ArticleRewardListActivity::class.java).apply {
                putExtra("article_id", articleId)
                putExtra("type", type)
            }
            context.startActivity(intent)
        }
    }
}

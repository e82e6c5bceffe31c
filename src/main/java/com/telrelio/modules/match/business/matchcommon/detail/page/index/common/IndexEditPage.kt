/*
 * Hosts IndexEditFragment in a single-fragment activity, and its companion start helper packs the
 * book list, match id and index type into the launching intent.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.common

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook

/**
 * 指数编辑页
 */
class IndexEditPage : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return IndexEditFragment()
    }

    companion object IndexEditLauncher {
        /**
         *
         * @param list 所列公司
         * @param matchId 比赛id
         * @param indexType 指数类型
         */
        fun start(
            context: Context,
            list: ArrayList<NewMatchIndexBook>,
            matchId: String,
            indexType: IndexType
        ) {
            // These extra keys must match the BindIntentParam keys that IndexEditFragment reads.
            val intent = Intent(context, IndexEditPage::class.java).apply {
                putExtra("list", list)
                putExtra("matchId", matchId)
                // Only the type value of the IndexType is sent, and the fragment reads it into
                // indexType.
                putExtra("indexType", indexType.type)
            }
            context.startActivity(intent)
        }
    }
}

/*
 * Activity that hosts a single VExpertRankFragment and passes it three string extras: sport id,
 * type and return type. start() writes the extras. createFragment reads them for the first
 * fragment, and onNewIntent reapplies them to the existing fragment with refresh set to true. The
 * writer and both readers go through the same private keys.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.expert

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 大神排行榜 名人堂
 */
class VExpertRankActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return VExpertRankFragment().also { fragment ->
            fragment.applyParams(
                intent.getStringExtra(KEY_SPORT_ID),
                intent.getStringExtra(KEY_TYPE),
                intent.getStringExtra(KEY_RETURN_TYPE)
            )
        }
    }

    /**
     * If the current fragment is not a VExpertRankFragment, the new extras are dropped. A null
     * intent passes null for all three values.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        val fragment = currentFragment as? VExpertRankFragment
        fragment?.applyParams(
            newIntent?.getStringExtra(KEY_SPORT_ID),
            newIntent?.getStringExtra(KEY_TYPE),
            newIntent?.getStringExtra(KEY_RETURN_TYPE),
            refresh = true
        )
    }

    companion object ExpertRankLauncher {
        private const val KEY_SPORT_ID = "sportId"
        private const val KEY_TYPE = "type"
        private const val KEY_RETURN_TYPE = "returnType"

        /**
         * Only sportId is non-null. A null type or returnType is stored as a null extra and reads
         * back as null.
         */
        fun start(context: Context, sportId: String, type: String?, returnType: String?) {
            val intent = Intent(context, VExpertRankActivity::class.java)
            intent.putExtra(KEY_SPORT_ID, sportId)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_RETURN_TYPE, returnType)
            context.startActivity(intent)
        }
    }
}

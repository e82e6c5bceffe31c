/*
 * Hosts the home search screen as a single fragment. start() passes an optional type extra, which
 * createFragment() hands to HomeSearchFragment as its keyword.
 */
package com.telrelio.modules.home.business.maintab.search

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class HomeSearchActivity : SingleFragmentActivity() {
    companion object Launcher {
        fun start(cnt: Context, type: String?) {
            val intent = Intent(cnt, HomeSearchActivity::class.java)
            // The extra is only set for a non-null type, so getStringExtra later returns null when
            // none was given.
            if (type != null) {
                intent.putExtra("type", type)
            }
            cnt.startActivity(intent)
        }
    }
    private var searchType:String? = null
    override fun createFragment(): Fragment {
        searchType = intent.getStringExtra("type")

        val fragment = HomeSearchFragment();
        fragment.keyword = searchType
        return fragment
    }
}

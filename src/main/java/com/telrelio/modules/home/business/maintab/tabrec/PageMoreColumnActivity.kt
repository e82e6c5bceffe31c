/*
 * Hosts PageMoreColumnFragment as the single fragment of its screen; start builds an explicit
 * intent for this activity and launches it from the given context.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class PageMoreColumnActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return PageMoreColumnFragment()
    }

    companion object {
        fun start(cnt: Context) {
            val intent = Intent(cnt, PageMoreColumnActivity::class.java)
            cnt.startActivity(intent)
        }
    }
}

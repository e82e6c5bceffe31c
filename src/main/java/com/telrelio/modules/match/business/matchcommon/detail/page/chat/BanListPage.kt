/*
 * Hosts a BanListFragment as its single fragment; start launches it from the given Context with no
 * extras, because the fragment reads no arguments.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class BanListPage : SingleFragmentActivity() {

    override fun createFragment(): Fragment = BanListFragment()

    companion object {
        fun start(cnt: Context) {
            cnt.startActivity(Intent(cnt, BanListPage::class.java))
        }
    }
}

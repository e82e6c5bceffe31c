/*
 * Hosts the god ranking screen by supplying a new VGodRankFragment as this activity's single
 * fragment.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.god

import androidx.fragment.app.Fragment

import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class VGodRankActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return VGodRankFragment()
    }
}

/*
 * Activity whose single hosted fragment is ApplyWeMediaFragment, supplied through createFragment.
 */
package com.telrelio.modules.mine.business.vmanager.page

import androidx.fragment.app.Fragment

import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class ApplyWeMediaActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = ApplyWeMediaFragment()
}
